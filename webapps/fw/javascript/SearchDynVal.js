/* The values of a criteria row of the alert form that follow what the user chooses: the inputs of
   the chosen field's kind (text, number or date), a date's parts joined, numbers typed. */

// Shows the inputs of the kind of the field chosen in the list with that name, hides the others.
Search.changeField = function(name)
{
	var n = name.replace(/^\D+/, "");
	var field = MM_findObj(name).value;
	var kind = "text";
	for (var i = 0; i < Search.fields.length; i++)
	{
		if (Search.fields[i][0] == field) kind = Search.fields[i][1];
	}
	var kinds = ["list", "text", "date", "num"];
	for (var k = 0; k < kinds.length; k++)
	{
		document.getElementById("div" + kinds[k] + n).style.display = kinds[k] == kind ? "inline" : "none";
	}
};

// Lets only digits (and keys that type nothing) into a number, day or year field.
Search.numCheck = function(event)
{
	var key = event.which != null ? event.which : event.keyCode;
	return key < 32 || (key >= 48 && key <= 57);
};

// Writes the date of row n (its month, its day with two digits, its year) into searchdateN, the
// form the save reads ("January052026").
function changeDate(n)
{
	var day = MM_findObj("searchday" + n);
	if (day.value.length == 1) day.value = "0" + day.value;
	MM_findObj("searchdate" + n).value = MM_findObj("searchmonth" + n).value + day.value + MM_findObj("searchyear" + n).value;
}
