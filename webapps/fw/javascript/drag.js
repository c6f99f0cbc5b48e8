/* Dragging layers (dynlayer.js) with the mouse. Loaded by the header of every page and the complete
   data page (its "Resolve DNS" layer). */

// The layers that the mouse can move, and the one it moves now (with where the mouse holds it).
var drag = {
	layers: [],
	active: null,
	dx: 0,
	dy: 0,

	// Lets the mouse move the layer (once, however often it is added).
	add: function(layer)
	{
		for (var i = 0; i < drag.layers.length; i++)
		{
			if (drag.layers[i].elm == layer.elm)
			{
				drag.layers[i] = layer;
				return;
			}
		}
		drag.layers.push(layer);
	}
};

// Sets the page's mouse handlers: pressed on an added layer, the layer follows the mouse until the
// button is let go.
function initMouseEvents()
{
	document.onmousedown = function(e)
	{
		for (var i = drag.layers.length - 1; i >= 0; i--)
		{
			if (drag.layers[i].elm.contains(e.target))
			{
				drag.active = drag.layers[i];
				drag.dx = e.pageX - drag.active.x;
				drag.dy = e.pageY - drag.active.y;
				return false;
			}
		}
		return true;
	};
	document.onmousemove = function(e)
	{
		if (!drag.active) return true;
		drag.active.moveTo(e.pageX - drag.dx, e.pageY - drag.dy);
		return false;
	};
	document.onmouseup = function()
	{
		drag.active = null;
		return true;
	};
}
