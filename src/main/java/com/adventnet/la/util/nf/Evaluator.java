/*
 * Decides whether notifications match subscriptions, and whether one subscription subsumes
 * another. applyOperator is the base: it compares two AttributeValues under a numeric operator
 * code, switching on their type codes. The apply overloads bind constraints to a notification's
 * attributes and feed them to applyOperator. The covers overloads reduce subsumption to further
 * applyOperator calls on the constraint values. All methods are static and keep no state.
 */
package com.adventnet.la.util.nf;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/*
This class contains utility methods to evaluate primitive expressions and criteria
*/
public class Evaluator {

	/**
	 * Evaluate an expression made up of two AttributeValues and one Operator.
	 * Value types: 0 null, 1 string, 2 and 3 numeric, 4 boolean, 5 date.
	 */
	public static boolean applyOperator(short op, AttributeValue x, AttributeValue y) {
		// Operator codes are labelled on each case; an unknown code gives false. For every
		// operator except 8 and 9, a pair of differing type families yields false rather than an
		// error.
		switch(op) {
		case 1: // equal
			switch(x.getType()) {
			case 0:
				return y.getType() == 0;
			case 1:
				return
					y.getType() == 1
					&&
					x.stringValue().equals(y.stringValue());
			// Types 2 and 3 are both read through doubleValue, so a type-2 value equals a type-3
			// value holding the same number, e.g. 5 against 5.0.
			case 2:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() == y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() == y.doubleValue());
			case 3:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() == y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() == y.doubleValue());
			case 4:
				return
					(y.getType() == 4
					 &&
					 x.booleanValue() == y.booleanValue()); 
			case 5:
				return
					(y.getType() == 5
					 &&
					 y.dateValue().equals(x.dateValue()));
			default:
				return false;
			}
		// There is no case 0 here or in the other ordering operators, so a null-typed value is
		// never less, greater or equal-bounded.
		case 2: // less than
			switch(x.getType()) {
			// String ordering uses compareTo, which is lexicographic by character, so "10" < "9"
			// holds because '1' sorts before '9'.
			case 1:
				return
					(y.getType() == 1
					 && x.stringValue().compareTo(y.stringValue()) < 0);
			case 2:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() < y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() < y.doubleValue());
			case 3:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() < y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() < y.doubleValue());
			case 4:
				return
					(y.getType() == 4
					 &&
					 !x.booleanValue() && y.booleanValue()); // false < true
			case 5:
				return
					(y.getType() == 5
					 &&
					 x.dateValue().before(y.dateValue()));
			default:
				return false;
			}
		case 3: // greater than
			switch(x.getType()) {
			case 1:
				return
					(y.getType() == 1
					 && x.stringValue().compareTo(y.stringValue()) > 0);
			case 2:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() > y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() > y.doubleValue());
			case 3:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() > y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() > y.doubleValue());
			case 4:
				return
					(y.getType() == 4
					 &&
					 x.booleanValue() && !y.booleanValue()); // true > false
			case 5:
				return
					(y.getType() == 5
					 &&
					 x.dateValue().after(y.dateValue()));
			default:
				return false;
			}
		case 4: // greater than or equal
			switch(x.getType()) {
			case 1:
				return
					(y.getType() == 1
					 && x.stringValue().compareTo(y.stringValue()) >= 0);
			case 2:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() >= y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() >= y.doubleValue());
			case 3:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() >= y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() >= y.doubleValue());
			case 4:
				return
					(y.getType() == 4
					 &&
					 (x.booleanValue() || !y.booleanValue())); // false >= false; true >= false; true >= true
			// Dates have no built-in "not before" test, so >= is composed from after or equals; <=
			// below mirrors it with before.
			case 5:
				return
					(y.getType() == 5
					 &&
					 (x.dateValue().after(y.dateValue()) || x.dateValue().equals(y.dateValue())));
			default:
				return false;
			}
		case 5: // less than or equal
			switch(x.getType()) {
			case 1:
				return
					(y.getType() == 1
					 && x.stringValue().compareTo(y.stringValue()) <= 0);
			case 2:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() <= y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() <= y.doubleValue());
			case 3:
				return
					(y.getType() == 2
					 &&
					 x.doubleValue() <= y.doubleValue())
					||
					(y.getType() == 3
					 &&
					 x.doubleValue() <= y.doubleValue());
			case 4:
				return
					(y.getType() == 4
					 &&
					 (!x.booleanValue() || y.booleanValue())); // false <= false; false <= true; true <= true
			case 5:
				return
					(y.getType() == 5
					 &&
					 (x.dateValue().before(y.dateValue()) || x.dateValue().equals(y.dateValue())));
			default:
				return false;
			}
		// startsWith with an empty prefix is true, so "starts with" an empty string accepts every
		// string value.
		case 6: // starts with
			switch(x.getType()) {
			case 1:
				return (y.getType() == 1
						&&
						x.stringValue().startsWith(y.stringValue()));
			default:
				return false;
			}
		case 7: // ends with
			switch(x.getType()) {
			case 1:
				return (y.getType() == 1
						&&
						x.stringValue().endsWith(y.stringValue()));
			default:
				return false;
			}
		// Returns true before any type check, so it also matches null-typed and unknown-typed
		// values.
		case 8: return true; // matches any value
		// For x types 0 to 5 this is exactly the negation of operator 1, including mismatched
		// types, which count as unequal. For other x types both operators return false.
		case 9: // not equal
			switch(x.getType()) {
			case 0:
				return y.getType() != 0;
			case 1:
				return
					(y.getType() != 1
					 ||
					 !x.stringValue().equals(y.stringValue()));
			case 2:
				switch(y.getType()) {
				case 2:
					return x.doubleValue() != y.doubleValue();
				case 3:
					return x.doubleValue() != y.doubleValue();
				default:
					return true;
				}
			case 3:
				switch(y.getType()) {
				case 2:
					return x.doubleValue() != y.doubleValue();
				case 3:
					return x.doubleValue() != y.doubleValue();
				default:
					return true;
				}
			case 4:
				return
					(y.getType() != 4
					 ||
					 x.booleanValue() != y.booleanValue());
			case 5:
				return
					(y.getType() != 5
					 ||
					 !y.dateValue().equals(x.dateValue()));
			default:
				return false;
			}
		// indexOf finds an empty substring at position 0, so "contains" an empty string is always
		// true for string values.
		case 10: // contains
			switch(x.getType()) {
			case 1:
				return
					(y.getType() == 1
					 &&
					 x.stringValue().indexOf(y.stringValue()) != -1);
			default:
				return false;
			}
		default:
			return false;
		}
	}

	/**
	 * Determine whether the first constraint covers the second, i.e. whether every
	 * value accepted by the second constraint is also accepted by the first.
	 */
	public static boolean covers(AttributeConstraint af1, AttributeConstraint af2) {
		// A match-any constraint accepts everything, so it covers any af2; past this check, a
		// match-any af2 can never be covered.
		if (af1.op == 8)
			return true;
		if (af2.op == 8)
			return false;
		// "!= v1" covers af2 exactly when af2 rejects v1, e.g. "!= 5" covers "> 7" because
		// applyOperator(3, 5, 7) is false.
		if (af1.op == 9)
			return !applyOperator(af2.op, af1.value, af2.value);
		// With the same operator, af2's bound is tested against af1's, e.g. "< 10" covers "< 8"
		// since 8 < 10. The equality fallback handles equal bounds, which strict operators would
		// reject.
		if (af2.op == af1.op)
			return
				applyOperator(af1.op, af2.value, af1.value)
				||
				applyOperator((short) 1, af2.value, af1.value);  // because of int = bigint
		switch (af2.op) {
		// An equality constraint accepts a single value, so it is covered when that value passes
		// af1.
		case 1:
			return applyOperator(af1.op, af2.value, af1.value);
		// af2 "< v2" is covered only by af1 "<= v1" with v2 <= v1, e.g. "<= 10" covers "< 9". Cases
		// 3 to 5 mirror this for the other bounds.
		case 2:
			return
				af1.op == 5 &&
				applyOperator((short) 5, af2.value, af1.value);
		case 3:
			return
				af1.op == 4 &&
				applyOperator((short) 5, af1.value, af2.value);
		case 4:
			return
				af1.op == 3 &&
				applyOperator((short) 2, af1.value, af2.value);
		case 5:
			return
				af1.op == 2 &&
				applyOperator((short) 3, af1.value, af2.value);
		// For af2 "starts with p", af1 "< v1" covers when v1 >= p and v1 itself does not start
		// with p. For example, p = "ab" and v1 = "ac": every "ab..." string sorts below "ac". af1
		// "contains s" covers when p contains s.
		case 6:
			switch (af1.op) {
			case 2:
				return
					applyOperator((short) 4, af1.value, af2.value) &&
					!applyOperator((short) 6, af1.value, af2.value);
			case 3:
				return
					applyOperator((short) 5, af1.value, af2.value) &&
					!applyOperator((short) 6, af1.value, af2.value);
			case 4:
				return applyOperator((short) 2, af1.value, af2.value);
			case 5:
				return
					applyOperator((short) 3, af1.value, af2.value) &&
					!applyOperator((short) 6, af1.value, af2.value);
			case 10:
				return applyOperator((short) 10, af2.value, af1.value);
			default:
				return false;
			}
		// A suffix constraint is covered only by "contains s" where the suffix itself contains s,
		// e.g. "ends with xyz" under "contains y".
		case 7:
			return af1.op == 10 &&
				applyOperator((short) 10, af2.value, af1.value);
		default:
			return false;
		}
	}

	/**
	 * Evaluate an expression composed of a boolean operation over one AttributeConstraint and one Attribute value.
	 */
	public static boolean apply(AttributeConstraint ac, AttributeValue av) {
		return applyOperator(ac.op, av, ac.value);
	}

	public static boolean apply(ORSubscription subs, Notification  noti) {
		// A notification lacking the subscribed attribute never matches, whatever the operator,
		// even match-any.
		AttributeValue  value = noti.getAttribute(subs.getAttributeName());
		if (value == null)
			return false;
		return apply(subs.getConstraint(), value);
	}

	/**
	 * Evaluate a Criteria composed of a conjunction of expressions over one Notification.
	 */
	public static boolean apply(NFCriteria f, Notification e) {
		// constraints maps each attribute name to a Set of constraints, and every one must hold. A
		// missing attribute fails the whole criteria; an empty map matches every notification.
		for (Iterator i = f.constraints.entrySet().iterator(); i.hasNext(); ) {
			Map.Entry entry = (Map.Entry) i.next();
			String      name = (String) entry.getKey();
			AttributeValue ea = e.getAttribute(name);
			if (ea == null)
				return false;
			for (Iterator li = ((Set) entry.getValue()).iterator(); li.hasNext(); )
				if (!apply((AttributeConstraint)li.next(), ea))
					return false;
		}
		return true;
	}

	/**
	 * Determine whether the first Criteria covers the second. This means that if the 
	 * second criteria is true over a notification the first Criteria must be true as well.
	 */
	public static boolean covers(NFCriteria f1, NFCriteria f2) {
		// Each constraint of f1 needs some constraint on the same attribute in f2 that it covers.
		// A fresh f2 iterator is taken per f1 constraint, and an attribute f2 does not constrain
		// at all makes f1 not cover f2. An f1 with no constraints covers everything.
		for (Iterator fi1 = f1.constraints.entrySet().iterator(); fi1.hasNext(); ) {
			Map.Entry fe1 = (Map.Entry) fi1.next();
			for (Iterator i = ((Set) fe1.getValue()).iterator(); i.hasNext(); ) {
				boolean found = false;
				Iterator i2 = f2.constraintsIterator((String) fe1.getKey());
				if (i2 == null)
					return false;
				// The f1 constraint is taken once in the for-initialiser, and the search stops at
				// the first covering match.
				for (AttributeConstraint c = (AttributeConstraint) i.next(); !found && i2.hasNext(); ) 
					found = covers(c, (AttributeConstraint) i2.next());
				if (!found)
					return false;
			}
		}
		return true;
	}
}
