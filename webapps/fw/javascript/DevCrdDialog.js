/* The pop-ups of a page (a block shown over the page and hidden again), its floating lists and
   its menu rows, the tables of the dashboard reports, and the map and table views of the geo
   location page. Loaded by the device, license, alert profile, dashboard report, geo location and
   live trend pages, and by the pages that show dashboard reports in their own (top 10 reports). */
var Dialog = {
	shown: null,

	// Shows the block with that id in the middle of the window, over the page.
	show: function(id)
	{
		var box = document.getElementById(id);
		box.style.position = "absolute";
		box.style.display = "block";
		box.style.left = Math.max(0, window.pageXOffset + (window.innerWidth - box.offsetWidth) / 2) + "px";
		box.style.top = Math.max(0, window.pageYOffset + (window.innerHeight - box.offsetHeight) / 3) + "px";
		Dialog.shown = id;
	},

	// Hides the block with that id.
	hide: function(id)
	{
		document.getElementById(id).style.display = "none";
	}
};

// Closes the pop-up that the page's content stands in (the one shown last).
function closepopup()
{
	if (Dialog.shown) Dialog.hide(Dialog.shown);
}

// Shows (or hides again) the floating list divId of the schedule list, at left and top in the
// block that holds it (the list's column chooser, under its icon).
function floatingSchListDivlayer(icon, iconId, divId, left, top)
{
	var layer = document.getElementById(divId);
	layer.style.position = "absolute";
	layer.style.left = left + "px";
	layer.style.top = top + "px";
	layer.style.display = layer.style.display == "none" ? "block" : "none";
}

// The floating list shown last (floatinglayer), and the hiding of a list that the pointer left.
var floatingLayer = null;
var hideTimer = null;

// Shows the floating list layerId under the element anchorId (the live trend's choice of users).
function floatinglayer(event, anchorId, layerId)
{
	var box = document.getElementById(anchorId).getBoundingClientRect();
	var layer = document.getElementById(layerId);
	layer.style.position = "absolute";
	layer.style.left = (box.left + window.pageXOffset) + "px";
	layer.style.top = (box.bottom + window.pageYOffset) + "px";
	layer.style.display = "block";
	floatingLayer = layerId;
}

// Shows text (a value that the dashboard report's table cuts short) in the floating block divId,
// under the element spanId.
function showHelpTextDiv(spanId, divId, text)
{
	document.getElementById(divId).textContent = text;
	floatinglayer(null, spanId, divId);
}

// Hides the floating list divId (the one shown last when none is named) a moment after the
// pointer leaves it.
function hideAll(divId)
{
	var layer = document.getElementById(divId || floatingLayer);
	if (layer) hideTimer = setTimeout(function() { layer.style.display = "none"; }, 500);
}

// Keeps the floating list open while the pointer is back on it.
function delayhide1()
{
	clearTimeout(hideTimer);
}

// The live trend's and the dashboard report's name for it.
var delayhide = delayhide1;

// Hides the dashboard report's table (the block divId) and shows its "show" link (divId_show) in
// place of its "hide" link (divId_hide), or the other way round.
function toggleTheme(divId)
{
	var table = document.getElementById(divId);
	var shown = table.style.display == "none";
	table.style.display = shown ? "block" : "none";
	document.getElementById(divId + "_show").style.display = shown ? "none" : "block";
	document.getElementById(divId + "_hide").style.display = shown ? "block" : "none";
}

// Marks the menu row under the pointer, and clears the mark when it leaves.
function callClass(row)
{
	row.className += " menuOn";
}

function deleteClass(row)
{
	row.className = row.className.replace(/\s*menuOn/g, "");
}

// Shows the geo location page's view divId (the map, mapDivId, or the table, tableDivId), hides
// the other, marks its tab, and keeps the choice in a cookie for the page's next opening.
function enableDiv(divId)
{
	var tabs = { mapDivId: "mapView", tableDivId: "tableView" };
	for (var id in tabs)
	{
		jQuery("#" + id).toggle(id == divId);
		jQuery("#" + tabs[id]).toggleClass("gManActive", id == divId);
	}
	jQuery.cookie("geoView", divId);
}

// Shows the view chosen last (the map the first time).
function dispLastViewdTab()
{
	enableDiv(jQuery.cookie("geoView") || "mapDivId");
}
