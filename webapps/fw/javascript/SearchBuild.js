/* Builds the criteria rows of the alert form: each row is a table searchcriteriaN in the block
   "searchlayer", its fields named with the row's number N (searchfieldN, textconditionN, ...); the
   hidden field rowCount holds the highest number, and the save reads rows 1 to rowCount. */
var Search = {
	rows: 1,

	// Fills row 1 and shows the inputs of its field.
	setDefaultValues: function()
	{
		Search.fillRow(1);
		document.alertForm.rowCount.value = Search.rows;
	},

	// Fills the lists of row n: fields, conditions of each kind, months; a date row starts at today.
	fillRow: function(n)
	{
		var names = [];
		for (var i = 0; i < Search.fields.length; i++) names.push(Search.fields[i][0]);
		Search.fill("searchfield" + n, names);
		Search.fill("textcondition" + n, Search.conditions.text);
		Search.fill("numcondition" + n, Search.conditions.num);
		Search.fill("datecondition" + n, Search.conditions.date);
		Search.fill("searchmonth" + n, Search.months);
		var today = new Date();
		MM_findObj("searchmonth" + n).selectedIndex = today.getMonth();
		MM_findObj("searchday" + n).value = (today.getDate() < 10 ? "0" : "") + today.getDate();
		MM_findObj("searchyear" + n).value = today.getFullYear();
		changeDate(n);
		Search.changeField("searchfield" + n);
	},

	// Puts the values as the options of the list with that name (a value, or its text and value).
	fill: function(name, values)
	{
		var list = MM_findObj(name);
		list.options.length = 0;
		for (var i = 0; i < values.length; i++)
		{
			var value = [].concat(values[i]);
			list.options[i] = new Option(value[0], value[value.length - 1]);
		}
	},

	// Adds a row below the last one, a copy of row 1 with its own number, and fills it.
	addCriteria: function()
	{
		var n = ++Search.rows;
		var row = document.getElementById("searchcriteria1").cloneNode(true);
		row.id = "searchcriteria" + n;
		var parts = row.getElementsByTagName("*");
		for (var i = 0; i < parts.length; i++)
		{
			if (parts[i].id) parts[i].id = parts[i].id.replace(/\d+$/, n);
			if (parts[i].name) parts[i].name = parts[i].name.replace(/\d+$/, n);
			if (parts[i].type == "text" && parts[i].readOnly == false) parts[i].value = "";
		}
		document.getElementById("searchlayer").appendChild(row);
		MM_findObj("check" + n).style.visibility = "visible";
		MM_findObj("check" + n).checked = false;
		Search.fillRow(n);
		Search.changeMatch();
		document.alertForm.rowCount.value = Search.rows;
	},

	// Removes the rows whose box is checked (row 1 has none and stays).
	removeCriteria: function()
	{
		for (var n = 2; n <= Search.rows; n++)
		{
			var check = MM_findObj("check" + n);
			if (check && check.checked)
			{
				var row = document.getElementById("searchcriteria" + n);
				row.parentNode.removeChild(row);
			}
		}
	},

	// Each row after the first reads "and" or "or", as the form's match (all or any) is chosen.
	changeMatch: function()
	{
		var word = document.alertForm.match[0].checked ? "and" : "or";
		for (var n = 2; n <= Search.rows; n++)
		{
			var match = MM_findObj("match" + n);
			if (match) match.value = word;
		}
	}
};
