/* The fixed values of a criteria row of the alert form: the fields a row can test (those that the
   form's save reads: Severity, Protocol, Source and Destination as text, Received and Sent as
   numbers, Date as a date), the conditions of each kind of field and the month names of a date.
   A condition is sent as the word that the save turns into its comparator (a number's "greater
   than" is "is after", ">"), since the form's values reach it HTML-escaped. */
Search.fields = [["Source", "text"], ["Destination", "text"], ["Protocol", "text"], ["Severity", "text"],
	["Received Bytes", "num"], ["Sent Bytes", "num"], ["Date", "date"]];
Search.conditions = {
	text: ["is", "isn't", "contains", "not contains", "starts with", "ends with"],
	num: [["=", "is"], ["!=", "isn't"], [">", "is after"], ["<", "is before"], [">=", "is on or after"],
		["<=", "is on or before"]],
	date: ["is", "is before", "is after", "is on or before", "is on or after"]
};
Search.months = ["January", "February", "March", "April", "May", "June", "July", "August", "September",
	"October", "November", "December"];
