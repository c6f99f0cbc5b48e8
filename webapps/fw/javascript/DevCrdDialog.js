/* The pop-ups of a page (a block shown over the page and hidden again) and its menu rows. Loaded
   by the device, license, alert profile, report and live trend pages. */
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

var hideTimer = null;

// Hides the floating list divId a moment after the pointer leaves it.
function hideAll(divId)
{
	var layer = document.getElementById(divId);
	if (layer) hideTimer = setTimeout(function() { layer.style.display = "none"; }, 500);
}

// Keeps the floating list open while the pointer is back on it.
function delayhide1()
{
	clearTimeout(hideTimer);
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
