/* Shows and hides the parts of the feedback form. Loaded by the feedback page (its category's "New"
   field). */

// The element with that id.
function getObj(id)
{
	return document.getElementById(id);
}
