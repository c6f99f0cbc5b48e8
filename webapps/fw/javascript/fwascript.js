/* The layout of the pages built on jQuery. Loaded by the license, search, report and status pages. */

// Sets the page's title (the table of class fwaPageTitle) first in the block that holds the page,
// ahead of the forms and messages written before it.
function setFwaTitlePosition()
{
	jQuery(".fwaPageTitle").each(function() {
		jQuery(this).prependTo(jQuery(this).parent());
	});
}

// Gives the areas of the graphs in the elements of class graphClass (".GraphEle" or "GraphDivEle")
// their title as alt too, the text that Internet Explorer shows as the tooltip of a graph's area.
function graphTooltipIE(graphClass)
{
	jQuery("." + graphClass.replace(/^\./, "")).find("area[title]").each(function() {
		jQuery(this).attr("alt", jQuery(this).attr("title"));
	});
}
