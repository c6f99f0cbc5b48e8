/* Finds an element of the page by its name or id (in the page's forms too). Loaded by the alert
   form, the user management page and the custom report page. */

// The element named or with id n in the document d (this page when d is left out), or null.
function MM_findObj(n, d)
{
	d = d || document;
	var x = d.getElementById(n) || (d.getElementsByName(n).length > 0 ? d.getElementsByName(n)[0] : null);
	for (var i = 0; !x && i < d.forms.length; i++)
	{
		x = d.forms[i][n];
	}
	return x || null;
}
