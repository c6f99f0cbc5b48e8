/*
 * Fills a MibNode and its owning MibModule from SMIv2 macro definitions. The data comes either
 * from parser syntax objects or from a DataInputStream dump, and each reader exists as a matching
 * pair of overloads. readElements picks the reader by a type code; most readers copy status,
 * description and reference onto the node and often into a separate record that is registered on
 * the module under the node label. Module compliance is nested: readModuleComplianceSyntax calls
 * mcReadElements for each MODULE clause, which calls mGrpReadElements for each GROUP or OBJECT
 * entry. The dump readers consume the stream strictly in sequence, partly through
 * module.readNextDesc, so their read order is the stream format itself.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.ACModule;
import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.MCModule;
import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.snmp.mibs.mibparser.ModuleGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxAgentCapabilities;
import com.adventnet.snmp.mibs.mibparser.SyntaxModuleCompliance;
import com.adventnet.snmp.mibs.mibparser.SyntaxModuleIdentity;
import com.adventnet.snmp.mibs.mibparser.SyntaxNotification;
import com.adventnet.snmp.mibs.mibparser.SyntaxNotificationGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxOID;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectGroup;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectIdentity;
import com.adventnet.snmp.mibs.mibparser.SyntaxObjectType;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/* Version II MACROs handleMethods  */

class MibMacro implements Serializable, MIBConstants {
	// it will operate on Group Vector

	public void mGrpReadElements(ModuleGroup grp, MibNode cur, MibModule module, MibModuleCompliance modCom, ModuleComplianceModule mcModule) {

		// isException set means an OBJECT refinement; clear means a GROUP entry. The two kinds go
		// into separate vectors of modCom and separate tables of mcModule.
		String grpName = grp.getName();
		boolean flag = grp.isException;
		String grpDescr = grp.getDescription();

		String grpSyntax = null;
		String grpWriteSyntax = null;
		String grpAcsStr = null;

		if (!flag) {
			modCom.group.addElement(grpName);
			modCom.groupDescription.addElement(grpDescr);
		}
		else {
			modCom.object.addElement(grpName);
			modCom.objectDescription.addElement(grpDescr);
		}

		// Only object entries record access. The converted access is stored even when the raw code
		// is -1, but the access string then stays null and MCObject receives null.
		if (flag) {
			int grpAcs = grp.getMinAccess();
			modCom.objectAccess.addElement(new Integer(module.getAccess(grpAcs)));
			if (grpAcs != -1) {
				grpAcsStr = module.getAccessStr(grpAcs);
			}
		}

		// For object entries a null is appended when SYNTAX is absent, so object, objectAccess,
		// objectSyntax and objectWriteSyntax keep the same length and can share one index. A group
		// entry adds nothing when the syntax is absent.
		boolean grpSyntaxFlag = (grp.getSyntax() == null) ? false : true;

		if (grpSyntaxFlag == true) {
			// readType resolves the type against cur and module; its name is kept for the MCObject
			// built below.
			LeafSyntax grpLeafSyx = new LeafSyntax().readType(grp.getSyntax(), cur, module);
			modCom.objectSyntax.addElement(grpLeafSyx);
			grpSyntax = grpLeafSyx.getName();
		}
		else if (flag) {
			modCom.objectSyntax.addElement(null);
		}

		boolean grpWriteSyntaxFlag = (grp.getWriteSyntax() == null) ? false : true;

		if (grpWriteSyntaxFlag == true) {
			LeafSyntax grpWriteleafSyx = new LeafSyntax().readType(grp.getWriteSyntax(), cur, module);
			modCom.objectWriteSyntax.addElement(grpWriteleafSyx);
			grpWriteSyntax = grpWriteleafSyx.getName();
		}
		else if (flag) {
			modCom.objectWriteSyntax.addElement(null);
		}

		// Besides the parallel vectors on modCom, each entry is stored by name in an mcModule
		// table and its name appended to an ordered list, so lookup and declaration order are both
		// available.
		if (!flag) {
			MCGroup mcGrp = new MCGroup(grpName, grpDescr);
			mcModule.groupTable.put(grpName, mcGrp);
			mcModule.groups.addElement(grpName);
		}
		else {
			MCObject mcObject = new MCObject(grpName, grpSyntax, grpWriteSyntax, grpAcsStr, grpDescr);
			mcModule.objectTable.put(grpName, mcObject);
			mcModule.objects.addElement(grpName);
		}
	}

	// it Reads from dump data
	public void mGrpReadElements(DataInputStream d_in, MibNode cur, MibModule module, MibModuleCompliance modCom, ModuleComplianceModule mcModule) throws java.io.IOException {
		// Stream order for one entry: name, object flag, description, access int, syntax-present
		// flag and syntax, then write-syntax-present flag and write syntax. The writer must emit
		// exactly this order.
		String grpName = d_in.readUTF();
		boolean flag = d_in.readBoolean();
		String grpDescr = module.readNextDesc();

		String grpSyntax = null;
		String grpWriteSyntax = null;
		String grpAcsStr = null;

		if (!flag) {
			modCom.group.addElement(grpName);
			modCom.groupDescription.addElement(grpDescr);
		}
		else {
			modCom.object.addElement(grpName);
			modCom.objectDescription.addElement(grpDescr);
		}

		// Unlike the parsed overload, the access int is read for groups too because the stream
		// always carries it. It is converted for both kinds but stored only for objects.
		int grpAcs = d_in.readInt();
		if (grpAcs != -1) {
			grpAcsStr = module.getAccessStr(grpAcs);
		}
		// grpAcs is reused: the raw code is needed first for the -1 test and getAccessStr, then it
		// is replaced by the converted value.
		grpAcs = module.getAccess(grpAcs);
		if (flag) {
			modCom.objectAccess.addElement(new Integer(grpAcs));
		}

		// Each syntax body follows its boolean in the same stream and is consumed by readType, so
		// the next flag can only be read after readType returns.
		boolean grpSyntaxFlag = d_in.readBoolean();

		if (grpSyntaxFlag == true) {
			LeafSyntax grpLeafSyx = new LeafSyntax().readType(d_in, cur, module);
			modCom.objectSyntax.addElement(grpLeafSyx);
			grpSyntax = grpLeafSyx.getName();
		}
		else if (flag) {
			modCom.objectSyntax.addElement(null);
		}

		boolean grpWriteSyntaxFlag = d_in.readBoolean();
		if (grpWriteSyntaxFlag == true) {
			LeafSyntax grpWriteleafSyx = new LeafSyntax().readType(d_in, cur, module);
			modCom.objectWriteSyntax.addElement(grpWriteleafSyx);
			grpWriteSyntax = grpWriteleafSyx.getName();
		}
		else if (flag) {
			modCom.objectWriteSyntax.addElement(null);
		}

		if (!flag) {
			MCGroup mcGrp = new MCGroup(grpName, grpDescr);
			mcModule.groupTable.put(grpName, mcGrp);
			mcModule.groups.addElement(grpName);
		}
		else {
			MCObject mcObject = new MCObject(grpName, grpSyntax, grpWriteSyntax, grpAcsStr, grpDescr);
			mcModule.objects.addElement(grpName);
			mcModule.objectTable.put(grpName, mcObject);
		}
	}

	// MODULE COMPLIANCE STUFF
	public MibModuleCompliance mcReadElements(MCModule mcMod, MibNode cur, MibModule module, ModuleCompliance modCom) {
		// Builds one MibModuleCompliance that is returned to the caller and one
		// ModuleComplianceModule that is appended to modCom.mcModules. Both get the same
		// mandatory-group string, and both are filled with the entries through mGrpReadElements.
		MibModuleCompliance moduleComp = new MibModuleCompliance();
		moduleComp.module = mcMod.getName();
		String modName = moduleComp.module;
		int count2 = mcMod.getGroups().size();

		// Mandatory groups are joined with ", " and the last separator is cut off. Groups a and b
		// give "a, b, " and then "a, b". With no groups the field keeps whatever
		// MibModuleCompliance starts with.
		if (count2 > 0) {
			moduleComp.mandatoryGroups = "";
		}

		for (int i = 0; i < count2; i++) {
			moduleComp.mandatoryGroups = moduleComp.mandatoryGroups + (String) mcMod.getGroups().elementAt(i) + ", ";
		}
		if (count2 > 0) {
			moduleComp.mandatoryGroups = moduleComp.mandatoryGroups.substring(0, moduleComp.mandatoryGroups.length() - 2);
		}

		int gCount = mcMod.getGroupList().size();

		ModuleComplianceModule mcModule = new ModuleComplianceModule();
		mcModule.mandatoryGroups = moduleComp.mandatoryGroups;

		// An SMIv2 MODULE clause without a module name refers to the module being defined, so the
		// current module's name is used.
		if ((modName == null) || modName.equals("")) {
			mcModule.modName = module.getName();
		}
		else {
			mcModule.modName = modName;
		}

		for (int i = 0; i < gCount; i++) {
			// Get Each Group in the format ModuleGroup
			mGrpReadElements((ModuleGroup) mcMod.getGroupList().elementAt(i), cur, module, moduleComp, mcModule);
		}

		// mcModule is appended only after all its entries are read. The caller stores the returned
		// compliance on the node.
		modCom.mcModules.addElement(mcModule);
		return moduleComp;
	}

	/**
	 * Stream order: module name, mandatory-group count, that many group names, entry count, then
	 * that many entries, each read by the dump mGrpReadElements.
	 */
	public MibModuleCompliance mcReadElements(DataInputStream d_in, MibNode cur, MibModule module, ModuleCompliance modCom) throws java.io.IOException {
		MibModuleCompliance moduleComp = new MibModuleCompliance();
		moduleComp.module = d_in.readUTF();
		String modName = moduleComp.module;
		// A count of zero or less skips the loop and the trim, leaving mandatoryGroups at its
		// default.
		int count2 = d_in.readInt();
		if (count2 > 0) {
			moduleComp.mandatoryGroups = "";
		}

		for (int i = 0; i < count2; i++) {
			moduleComp.mandatoryGroups = moduleComp.mandatoryGroups + d_in.readUTF() + ", ";
		}
		if (count2 > 0) {
			moduleComp.mandatoryGroups = moduleComp.mandatoryGroups.substring(0, moduleComp.mandatoryGroups.length() - 2);
		}
		int gCount = d_in.readInt();
		ModuleComplianceModule mcModule = new ModuleComplianceModule();
		mcModule.mandatoryGroups = moduleComp.mandatoryGroups;

		if ((modName == null) || modName.equals("")) {
			mcModule.modName = module.getName();
		}
		else {
			mcModule.modName = modName;
		}

		for (int i = 0; i < gCount; i++) {
			// Get the Group Vectors
			mGrpReadElements(d_in, cur, module, moduleComp, mcModule);
		}
		modCom.mcModules.addElement(mcModule);
		return moduleComp;
	}

	// Version II Handle Methods
	void readAgentCapabilitiesSyntax(SyntaxAgentCapabilities AgntCap, MibNode cur, MibModule module) {
		// The node and a new AgentCapabilities record get the same values. The record is appended
		// to module.agentCapVect.
		AgentCapabilities agent = new AgentCapabilities();
		agent.name = cur.getLabel();
		cur.node_status = AgntCap.getStatus();
		cur.status = module.getStatus(cur.node_status);
		agent.status = module.getStatus(cur.node_status);
		cur.productrelease = AgntCap.getProductRelease();
		agent.productrelease = AgntCap.getProductRelease();
		cur.description = AgntCap.getDescription();
		agent.description = AgntCap.getDescription();
		cur.reference = AgntCap.getReference();
		agent.reference = AgntCap.getReference();


		int count = AgntCap.getSupportModule().size();

		// Each supported-module record is one instance added to both cur.agentCap and
		// agent.agentCap, so a change made through one is visible through the other.
		for (int i = 0; i < count; i++) {
			AgentCapabilitiesModule agentMod = new AgentCapabilitiesModule();
			agentMod.readElements((ACModule) AgntCap.getSupportModule().elementAt(i), cur, module);
			cur.agentCap.addElement(agentMod);
			agent.agentCap.addElement(agentMod);
		}
		module.agentCapVect.addElement(agent);
		// The parsed path reuses the parser's comment object; the dump path below builds a fresh
		// one.
		cur.commentObj = AgntCap.commentObj;
	}

	void readAgentCapabilitiesSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		AgentCapabilities agent = new AgentCapabilities();
		agent.name = cur.getLabel();
		// Stream order: status int, product release, description, reference, supported-module
		// count, modules, then the comment strings.
		cur.node_status = d_in.readInt();
		cur.status = module.getStatus(cur.node_status);
		agent.status = module.getStatus(cur.node_status);
		cur.productrelease = d_in.readUTF();
		agent.productrelease = cur.productrelease;
		cur.description = module.readNextDesc();
		agent.description = cur.description;
		cur.reference = module.readNextDesc();
		agent.reference = cur.reference;

		int count = d_in.readInt();
		for (int i = 0; i < count; i++) {
			AgentCapabilitiesModule agentMod = new AgentCapabilitiesModule();
			agentMod.readElements(d_in, cur, module);
			cur.agentCap.addElement(agentMod);
			agent.agentCap.addElement(agentMod);
		}
		module.agentCapVect.addElement(agent);
		// The comment strings come in the fixed order node, objType, prodRel, status, description,
		// reference, commentStr. Other macro readers read different sets, so each must match what
		// was written for that macro.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.prodRel = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readElements(SyntaxOID synOID, int type, MibNode cur, MibModule module) {
		// dispatch on the parsed node's own type, not on the passed-in one
		switch (synOID.getType()) {
			// Cases 1 and 32 leave isVersion2Mib unchanged. Every other listed case marks the
			// module as a version 2 MIB, and an unlisted code does nothing.
			case 1:
				readOBIDComments(synOID, cur, module);
				break;
			case 32:
				readObjectTypeSyntax((SyntaxObjectType) synOID, cur, module);
				break;
			case 36:
				readNotificationTypeSyntax((SyntaxNotification) synOID, cur, module);
				module.isVersion2Mib = true;
				break;
			case 34:
				readModuleIdentitySyntax((SyntaxModuleIdentity) synOID, cur, module);
				// moduleIdentity is set after the reader has filled cur. A later node of the same
				// kind in the module replaces it; agentCapabilitiesNode below behaves the same
				// way.
				module.moduleIdentity = cur;
				module.isVersion2Mib = true;
				break;
			case 35:
				readObjectIdentitySyntax((SyntaxObjectIdentity) synOID, cur, module);
				module.isVersion2Mib = true;
				break;
			case 37:
				readObjectGroupSyntax((SyntaxObjectGroup) synOID, cur, module);
				module.isVersion2Mib = true;
				break;
			case 38:
				readModuleComplianceSyntax((SyntaxModuleCompliance) synOID, cur, module);
				module.isVersion2Mib = true;
				break;
			case 39:
				readNotificationGroupSyntax((SyntaxNotificationGroup) synOID, cur, module);
				module.isVersion2Mib = true;
				break;
			case 33:
				readAgentCapabilitiesSyntax((SyntaxAgentCapabilities) synOID, cur, module);
				module.agentCapabilitiesNode = cur;
				module.isVersion2Mib = true;
				break;
			default:
				break;
		}
	} // end of readElements

	void readElements(DataInputStream d_in, int type, MibNode cur, MibModule module) throws java.io.IOException {
		// The dump carries no syntax object to ask, so the caller's type code selects the reader.
		// The code-to-reader mapping mirrors the parsed overload, so a new code must be added to
		// both.
		switch (type) {
			case 1:
				readOBIDComments(d_in, cur, module);
				break;
			case 32:
				readObjectTypeSyntax(d_in, cur, module);
				break;
			case 36:
				readNotificationTypeSyntax(d_in, cur, module);
				module.isVersion2Mib = true;
				break;
			case 34:
				readModuleIdentitySyntax(d_in, cur, module);
				module.moduleIdentity = cur;
				module.isVersion2Mib = true;
				break;
			case 35:
				readObjectIdentitySyntax(d_in, cur, module);
				module.isVersion2Mib = true;
				break;
			case 37:
				readObjectGroupSyntax(d_in, cur, module);
				module.isVersion2Mib = true;
				break;
			case 38:
				readModuleComplianceSyntax(d_in, cur, module);
				module.isVersion2Mib = true;
				break;
			case 39:
				readNotificationGroupSyntax(d_in, cur, module);
				module.isVersion2Mib = true;
				break;
			case 33:
				readAgentCapabilitiesSyntax(d_in, cur, module);
				module.agentCapabilitiesNode = cur;
				module.isVersion2Mib = true;
				break;
			default:
				break;
		}
	}

	void readModuleComplianceSyntax(SyntaxModuleCompliance syntaxModCompli, MibNode cur, MibModule module) {
		cur.node_status = syntaxModCompli.getStatus();
		cur.status = module.getStatus(cur.node_status);
		cur.description = syntaxModCompli.getDescription();
		cur.reference = syntaxModCompli.getReference();

		// The ModuleCompliance is registered in modComList under the label before its modules are
		// read, and appended to module.moduleCompliance only at the end.
		ModuleCompliance modCompli = new ModuleCompliance();
		modCompli.mcName = cur.getLabel();
		modCompli.status = cur.status;
		modCompli.descr = cur.description;
		modCompli.ref = cur.reference;
		module.modComList.put(cur.label, modCompli);

		int count = syntaxModCompli.getModuleList().size();

		// Each MODULE clause adds a MibModuleCompliance to cur.moduleCompliance and, inside
		// mcReadElements, a ModuleComplianceModule to modCompli.mcModules.
		for (int i = 0; i < count; i++) {
			cur.moduleCompliance.addElement(mcReadElements((MCModule) syntaxModCompli.getModuleList().elementAt(i), cur, module, modCompli));
		}
		cur.commentObj = syntaxModCompli.commentObj;
		module.moduleCompliance.addElement(modCompli);
	}

	void readModuleComplianceSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		cur.node_status = d_in.readInt();
		cur.status = module.getStatus(cur.node_status);
		cur.description = module.readNextDesc();
		cur.reference = module.readNextDesc();

		ModuleCompliance modCompli = new ModuleCompliance();
		modCompli.mcName = cur.getLabel();
		modCompli.status = cur.status;
		modCompli.descr = cur.description;
		modCompli.ref = cur.reference;
		module.modComList.put(cur.label, modCompli);

		int count = d_in.readInt();
		for (int i = 0; i < count; i++) {
			cur.moduleCompliance.addElement(mcReadElements(d_in, cur, module, modCompli));
		}
		// Six comment strings in this order, with no product release, unlike the
		// agent-capabilities block.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
		module.moduleCompliance.addElement(modCompli);
	}

	void readModuleIdentitySyntax(SyntaxModuleIdentity modIdent, MibNode cur, MibModule module) {

		// The record is put into moduleIdentityList before it is filled, so the table entry and
		// the filled record are the same object.
		ModuleIdentity modIdentity = new ModuleIdentity();
		module.moduleIdentityList.put(cur.label, modIdentity);
		modIdentity.name = cur.label;
		cur.description = modIdent.getDescription();
		modIdentity.description = modIdent.getDescription();
		cur.lastupdated = modIdent.getLastUpdated();
		modIdentity.lastupdated = modIdent.getLastUpdated();
		cur.organization = modIdent.getOrganization();
		modIdentity.organization = modIdent.getOrganization();
		cur.contactinfo = modIdent.getContactInfo();
		modIdentity.contactinfo = modIdent.getContactInfo();

		// getRevision(i) returns a pair: index 0 is the revision and index 1 its description.
		// These go into two index-aligned vectors on both the node and the record.
		int size = modIdent.getRevisionCount();
		cur.revisions = new Vector<>(size);
		modIdentity.revisions = new Vector<>(size);
		cur.revisionDescriptions = new Vector<>(size);
		modIdentity.revisionDescriptions = new Vector<>(size);
		for (int i = 0; i < size; i++) {
			String[] revNDesc = modIdent.getRevision(i);
			cur.revisions.addElement(revNDesc[0]);
			modIdentity.revisions.addElement(revNDesc[0]);
			cur.revisionDescriptions.addElement(revNDesc[1]);
			modIdentity.revisionDescriptions.addElement(revNDesc[1]);
		}

		cur.commentObj = modIdent.commentObj;
	}

	void readModuleIdentitySyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {

		ModuleIdentity modIdentity = new ModuleIdentity();
		module.moduleIdentityList.put(cur.label, modIdentity);
		modIdentity.name = cur.label;
		cur.description = module.readNextDesc();
		modIdentity.description = cur.description;
		cur.lastupdated = d_in.readUTF();
		modIdentity.lastupdated = cur.lastupdated;
		cur.organization = d_in.readUTF();
		modIdentity.organization = cur.organization;
		cur.contactinfo = module.readNextDesc();
		modIdentity.contactinfo = cur.contactinfo;

		// read() takes a single unsigned byte, so each count is 0 to 255. At end of stream read()
		// returns -1, and new Vector(-1) throws IllegalArgumentException.
		int size = d_in.read();
		cur.revisions = new Vector<>(size);
		modIdentity.revisions = new Vector<>(size);
		String revision = "";
		String desc = "";
		// Revisions and descriptions are two separate runs, each with its own count, rather than
		// pairs. The two vectors have equal length only when the two counts match.
		for (int i = 0; i < size; i++) {
			revision = module.readNextDesc();
			cur.revisions.addElement(revision);
			modIdentity.revisions.addElement(revision);
		}

		size = d_in.read();
		cur.revisionDescriptions = new Vector<>(size);
		modIdentity.revisionDescriptions = new Vector<>(size);
		for (int i = 0; i < size; i++) {
			desc = module.readNextDesc();
			cur.revisionDescriptions.addElement(desc);
			modIdentity.revisionDescriptions.addElement(desc);
		}

		// Seven comment strings in this order, including lastUpd, org and conInfo, which only this
		// macro reads.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.lastUpd = module.readNextDesc();
		cur.commentObj.org = module.readNextDesc();
		cur.commentObj.conInfo = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();

	}

	void readNotificationGroupSyntax(SyntaxNotificationGroup gpr, MibNode cur, MibModule module) {

		// The node and the NotificationGroup share status, description and reference. Notification
		// names go into ntg.notifications and into notificationsNames on the node.
		NotificationGroup ntg = new NotificationGroup();
		module.notificationGroupList.put(cur.label, ntg);
		ntg.name = cur.label;
		cur.node_status = gpr.getStatus();
		ntg.status = module.getStatus(cur.node_status);
		cur.status = ntg.status;
		cur.description = gpr.getDescription();
		ntg.description = cur.description;
		cur.reference = gpr.getReference();
		ntg.reference = cur.reference;

		int count = gpr.notifications.size();
		ntg.notifications = new Vector<>(count);

		String str = "";
		// Names are joined and trimmed the same way as mandatory groups. With no notifications,
		// notificationsNames on the node is left as it was.
		if (count > 0) {
			cur.notificationsNames = "";
		}

		for (int i = 0; i < count; i++) {
			str = (String) gpr.notifications.elementAt(i);
			cur.notificationsNames = cur.notificationsNames + str + ", ";
			ntg.notifications.addElement(str);
		}
		if (count > 0) {
			cur.notificationsNames = cur.notificationsNames.substring(0, cur.notificationsNames.length() - 2);
		}
		cur.commentObj = gpr.commentObj;
	}

	void readNotificationGroupSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {

		NotificationGroup ntg = new NotificationGroup();
		module.notificationGroupList.put(cur.label, ntg);
		ntg.name = cur.label;
		cur.node_status = d_in.readInt();
		ntg.status = module.getStatus(cur.node_status);
		cur.status = ntg.status;
		cur.description = module.readNextDesc();
		ntg.description = cur.description;
		cur.reference = module.readNextDesc();
		ntg.reference = cur.reference;

		// Stream order after the reference: notification count, that many names, then seven
		// comment strings.
		int count = d_in.readInt();
		String str = "";
		ntg.notifications = new Vector<>(count);

		if (count > 0) {
			cur.notificationsNames = "";
		}

		for (int i = 0; i < count; i++) {
			str = d_in.readUTF();
			cur.notificationsNames = cur.notificationsNames + str + ", ";
			ntg.notifications.addElement(str);
		}
		if (count > 0) {
			cur.notificationsNames = cur.notificationsNames.substring(0, cur.notificationsNames.length() - 2);
		}
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.objects = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readNotificationTypeSyntax(SyntaxNotification NtfTyp, MibNode cur, MibModule module) {

		// The node itself goes into notificationList and the NotificationType record into
		// notificationTypeList, both keyed by the label.
		NotificationType ntfType = new NotificationType();
		module.notificationList.put(cur.label, cur);
		module.notificationTypeList.put(cur.label, ntfType);
		ntfType.name = cur.label;
		cur.node_status = NtfTyp.getStatus();
		ntfType.status = module.getStatus(cur.node_status);
		cur.status = ntfType.status;
		cur.description = NtfTyp.getDescription();
		ntfType.description = cur.description;
		cur.reference = NtfTyp.getReference();
		ntfType.reference = cur.reference;

		// With no OBJECTS, this sets commentObj and returns early, as the dump overload also
		// always sets one.
		int count = NtfTyp.objects.size();
		if (count == 0) {
			cur.commentObj = NtfTyp.commentObj;
			return;
		}

		// Both vectors hold the same names, and objectNames is the joined form; for example,
		// objects a and b give "a, b" after the trim.
		cur.objects = new Vector<>(count);
		ntfType.objects = new Vector<>(count);
		String str = "";

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			str = (String) NtfTyp.objects.elementAt(i);
			cur.objects.addElement(str);
			ntfType.objects.addElement(str);
			sb.append(str + ", ");
		}
		if (count > 0) {
			cur.objectNames = sb.toString();
			cur.objectNames = cur.objectNames.substring(0, cur.objectNames.length() - 2);
		}
		cur.commentObj = NtfTyp.commentObj;
	}

	void readNotificationTypeSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {

		NotificationType ntfType = new NotificationType();
		module.notificationList.put(cur.label, cur);
		module.notificationTypeList.put(cur.label, ntfType);
		ntfType.name = cur.label;
		cur.node_status = d_in.readInt();
		ntfType.status = module.getStatus(cur.node_status);
		cur.status = ntfType.status;
		cur.description = module.readNextDesc();
		ntfType.description = cur.description;
		cur.reference = module.readNextDesc();
		ntfType.reference = cur.reference;

		// With a count of zero or less, objects and objectNames are left untouched, but the
		// comment block is still read so later fields stay aligned.
		int count = d_in.readInt();
		String str = "";

		if (count > 0) {
			cur.objects = new Vector<>(count);
			ntfType.objects = new Vector<>(count);
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < count; i++) {
				str = d_in.readUTF();
				cur.objects.addElement(str);
				ntfType.objects.addElement(str);
				sb.append(str + ", ");
			}
			cur.objectNames = sb.toString();
			cur.objectNames = cur.objectNames.substring(0, cur.objectNames.length() - 2);
		}
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.objects = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readOBIDComments(SyntaxOID synOID, MibNode cur, MibModule module) {
		// Only the node and comment strings are kept, copied into a new CommentClass instead of
		// sharing the parser's object.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = synOID.commentObj.node;
		cur.commentObj.commentStr = synOID.commentObj.commentStr;
	}

	void readOBIDComments(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		cur.commentObj = new CommentClass();
		// The dump holds just these two strings, in this order.
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readObjectGroupSyntax(SyntaxObjectGroup ObjGrpSyx, MibNode cur, MibModule module) {

		// The ObjectGroup is registered under the label and shares status, description, reference
		// and the object list with the node.
		ObjectGroup objGroup = new ObjectGroup();
		module.objectGroupList.put(cur.label, objGroup);
		objGroup.name = cur.label;
		cur.node_status = ObjGrpSyx.getStatus();
		objGroup.status = module.getStatus(cur.node_status);
		cur.status = objGroup.status;
		cur.description = ObjGrpSyx.getDescription();
		objGroup.description = cur.description;
		cur.reference = ObjGrpSyx.getReference();
		objGroup.reference = cur.reference;

		int count = ObjGrpSyx.objects.size();
		objGroup.objects = new Vector<>(count);
		cur.objects = new Vector<>(count);

		// Object names are joined with ", " and trimmed as elsewhere. With an empty list,
		// objectNames on the node keeps its earlier value.
		if (count > 0) {
			cur.objectNames = "";
		}
		for (int i = 0; i < count; i++) {
			cur.objectNames = cur.objectNames + ObjGrpSyx.objects.elementAt(i) + ", ";
			cur.objects.addElement(ObjGrpSyx.objects.elementAt(i));
			objGroup.objects.addElement(ObjGrpSyx.objects.elementAt(i));
		}

		if (count > 0) {
			cur.objectNames = cur.objectNames.substring(0, cur.objectNames.length() - 2);
		}
		cur.commentObj = ObjGrpSyx.commentObj;
	}

	void readObjectGroupSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		ObjectGroup objGroup = new ObjectGroup();
		module.objectGroupList.put(cur.label, objGroup);
		objGroup.name = cur.label;
		cur.node_status = d_in.readInt();
		objGroup.status = module.getStatus(cur.node_status);
		cur.status = objGroup.status;
		cur.description = module.readNextDesc();
		objGroup.description = cur.description;

		cur.reference = module.readNextDesc();
		objGroup.reference = cur.reference;
		// Stream order after the reference: object count, that many names, then seven comment
		// strings.
		int count = d_in.readInt();
		cur.objects = new Vector<>();
		objGroup.objects = new Vector<>();

		if (count > 0) {
			cur.objectNames = "";
		}

		String str = "";
		for (int i = 0; i < count; i++) {
			str = d_in.readUTF();
			cur.objectNames = cur.objectNames + str + ", ";
			cur.objects.addElement(str);
			objGroup.objects.addElement(str);
		}

		if (count > 0) {
			cur.objectNames = cur.objectNames.substring(0, cur.objectNames.length() - 2);
		}
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.objects = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readObjectIdentitySyntax(SyntaxObjectIdentity ObjSyx, MibNode cur, MibModule module) {

		// No separate record is built for this macro; only the node gets status, description,
		// reference and the comment.
		cur.node_status = ObjSyx.getStatus();
		cur.status = module.getStatus(cur.node_status);
		cur.description = ObjSyx.getDescription();
		cur.reference = ObjSyx.getReference();
		cur.commentObj = ObjSyx.commentObj;
	}

	void readObjectIdentitySyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		cur.node_status = d_in.readInt();
		cur.status = module.getStatus(cur.node_status);
		cur.description = module.readNextDesc();
		cur.reference = module.readNextDesc();
		// Six comment strings, in the same order as the module-compliance block.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	void readObjectTypeSyntax(SyntaxObjectType syx_obt, MibNode cur, MibModule module) {

		// The node takes one of three shapes: a table whose syntax names a sequence, an indexed
		// row, or a leaf with its own syntax. Only one of tableItems, index data or syntax is set
		// here.
		cur.node_status = syx_obt.getStatus();

		module.debugPrint("Reading OBJECT_TYPE");

		cur.status = module.getStatus(cur.node_status);

		module.debugPrint("Node status " + cur.getStatus());

		cur.node_access = syx_obt.getAccess();
		cur.access = module.getAccess(cur.node_access);

		module.debugPrint("Node access " + cur.getNodeAccessStr());

		cur.description = syx_obt.getDescription();

		module.debugPrint("Description " + cur.description);

		cur.reference = syx_obt.getReference();

		module.debugPrint("Reference " + cur.reference);

		cur.units = syx_obt.getUnits();

		module.debugPrint("Units " + cur.units);

		cur.defval = syx_obt.getDefVal();

		module.debugPrint("Defval " + cur.defval);

		boolean flag = syx_obt.getSequence() != null;

		module.debugPrint("sequence ? " + flag);

		if (flag) {
			cur.tableSequence = syx_obt.getSequence();
			// The sequence must already be in module.seqList. If get returns null, getElements
			// throws NullPointerException.
			Sequence seq = (Sequence) module.seqList.get(cur.tableSequence);
			cur.tableItems = seq.getElements();
		}
		else {
			boolean flag1 = syx_obt.getIndices().size() > 0;

			module.debugPrint("Is it indexed ? " + flag1);

			if (flag1) {
				if (cur.parent != null) {
					// rowName copies whatever sequence name the parent table node holds, which is
					// null if the parent has not been read as a table.
					cur.rowName = cur.parent.tableSequence;
				}
				// INDEX rows take their index list from this definition. AUGMENTS rows reuse the
				// index list of the row they extend.
				boolean isAugments = syx_obt.augments != null;
				if (!isAugments) {
					cur.isImplied = syx_obt.isImplied();
					cur.impliedNode = syx_obt.getImpliedNode();
					int indexCount = syx_obt.getIndices().size();
					// indexNames is appended to rather than replaced, so names already on the node
					// stay ahead of the new ones.
					if (cur.indexNames == null) {
						cur.indexNames = new Vector<>();
					}
					for (int i = 0; i < indexCount; i++) {
						cur.indexNames.addElement(syx_obt.getIndices().elementAt(i));
					}
				}
				else {
					String clabel = syx_obt.augments.getName();
					cur.isAugments = isAugments;
					cur.setAugment(clabel, module);
					MibNode augNode = cur.getAugments();
					// The augmented row's indexNames vector is shared by reference, not copied, so
					// both rows see one list. If getAugments returns null, indexNames is left as
					// it was.
					if (augNode != null) {
						cur.indexNames = ((MibNode) augNode).indexNames;
					}
				}
			}
			else {
				// Only a node that is neither a table nor a row gets its own LeafSyntax.
				cur.syntax = new LeafSyntax().readType(syx_obt.getSyntax(), cur, module);
			}
		}

		cur.commentObj = syx_obt.commentObj;
	}

	void readObjectTypeSyntax(DataInputStream d_in, MibNode cur, MibModule module) throws java.io.IOException {
		cur.node_status = d_in.readInt();
		module.debugPrint("Reading OBJECT_TYPE");
		cur.status = module.getStatus(cur.node_status);
		module.debugPrint("Node status " + cur.getStatus());
		cur.node_access = d_in.readInt();
		cur.access = module.getAccess(cur.node_access);
		module.debugPrint("Node access " + cur.getNodeAccessStr());
		cur.description = module.readNextDesc();
		module.debugPrint("Description " + cur.description);
		cur.reference = module.readNextDesc();
		module.debugPrint("Reference " + cur.reference);
		// Units and default value come straight from d_in with readUTF, while description and
		// reference go through module.readNextDesc.
		cur.units = d_in.readUTF();
		module.debugPrint("Units " + cur.units);
		cur.defval = d_in.readUTF();
		module.debugPrint("Defval " + cur.defval);
		// Booleans choose the branch in the same order the parsed overload tests: sequence first,
		// then indexed, then augments, then implied.
		boolean flag = d_in.readBoolean();
		module.debugPrint("sequence ? " + flag);
		if (flag) {
			cur.tableSequence = d_in.readUTF();
			Sequence seq = (Sequence) module.seqList.get(cur.tableSequence);
			cur.tableItems = seq.getElements();

		}
		else {
			boolean flag1 = d_in.readBoolean();
			module.debugPrint("Is it indexed ? " + flag1);
			if (flag1) { // got indexed
				if (cur.parent != null) {
					cur.rowName = cur.parent.tableSequence;
				}
				boolean isAugments = d_in.readBoolean();
				if (isAugments == false) {
					boolean isImplied = d_in.readBoolean();
					cur.isImplied = isImplied;
					// The implied node name is in the stream only when isImplied is true, whereas
					// the parsed path always copies getImpliedNode.
					if (isImplied) {
						cur.impliedNode = d_in.readUTF();
					}
					int indexCount = d_in.readInt();
					if (cur.indexNames == null) {
						cur.indexNames = new Vector<>();
					}
					for (int i = 0; i < indexCount; i++) {
						cur.indexNames.addElement(d_in.readUTF());
					}
				}
				else {
					String clabel = d_in.readUTF();
					cur.isAugments = isAugments;
					cur.setAugment(clabel, module);
					MibNode augNode = cur.getAugments();
					if (augNode != null) {
						cur.indexNames = ((MibNode) augNode).indexNames;
					}
				}
			}
			else {
				cur.syntax = new LeafSyntax().readType(d_in, cur, module);
			}
		}
		// Ten comment strings close the record, in this order. It is the largest comment block,
		// and it is read on every branch above.
		cur.commentObj = new CommentClass();
		cur.commentObj.node = module.readNextDesc();
		cur.commentObj.objType = module.readNextDesc();
		cur.commentObj.syntax = module.readNextDesc();
		cur.commentObj.units = module.readNextDesc();
		cur.commentObj.access = module.readNextDesc();
		cur.commentObj.status = module.readNextDesc();
		cur.commentObj.description = module.readNextDesc();
		cur.commentObj.reference = module.readNextDesc();
		cur.commentObj.defval = module.readNextDesc();
		cur.commentObj.commentStr = module.readNextDesc();
	}

	// End of Version 2 stuff
}
