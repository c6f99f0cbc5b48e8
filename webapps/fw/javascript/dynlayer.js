/* Layers: blocks of the page that are placed (and dragged, drag.js) by their position on the page,
   and where an element of the page stands, which layers and tooltips are placed by. Loaded by the
   header of every page (the data-receiving layers and the unparsed-records callout) and the
   complete data page (its "Resolve DNS" layer and its tooltips). */

// The element with that id.
function getObj(id)
{
	return document.getElementById(id);
}

// The left and the top of the element on the page.
function findPosX(obj)
{
	return obj.getBoundingClientRect().left + window.pageXOffset;
}

function findPosY(obj)
{
	return obj.getBoundingClientRect().top + window.pageYOffset;
}

// The block with that id as a layer: it stays where it stands on the page, taken out of the flow
// so that it can be moved.
function DynLayer(id)
{
	this.elm = getObj(id);
	this.moveTo(findPosX(this.elm), findPosY(this.elm));
	this.elm.style.position = "absolute";
}

// Puts the layer's left top corner at x, y of the page.
DynLayer.prototype.moveTo = function(x, y)
{
	this.x = x;
	this.y = y;
	this.elm.style.left = x + "px";
	this.elm.style.top = y + "px";
};
