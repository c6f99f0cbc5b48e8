/* Shows and hides the parts of a form: the steps of a wizard, and the check boxes of a list with
   its "all" box. Loaded by the alert form, the report wizard's filter step, the report page and
   the license page. */

// Hides the step shown (the block with id hideId) and shows the step with id showId.
function toggleStep(hideId, showId)
{
	document.getElementById(hideId).style.display = "none";
	document.getElementById(showId).style.display = "block";
}

// Checks or clears each check box of the form named itemName, as the "all" box is.
function selectAllItems(allBox, form, itemName)
{
	for (var i = 0; i < form.elements.length; i++)
	{
		if (form.elements[i].name == itemName)
		{
			form.elements[i].checked = allBox.checked;
		}
	}
}

// The values of the form's checked boxes named itemName, joined by commas ("" when none is).
function getSelectedItems(form, itemName)
{
	var selected = [];
	for (var i = 0; i < form.elements.length; i++)
	{
		if (form.elements[i].name == itemName && form.elements[i].checked)
		{
			selected.push(form.elements[i].value);
		}
	}
	return selected.join(",");
}
