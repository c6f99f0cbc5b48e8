/* The window over the page. Loaded by the header of every page (where it puts its data-receiving
   layers). */

// How far the page is scrolled: [left, top].
function getScrollXY()
{
	return [window.pageXOffset, window.pageYOffset];
}

// The size of the window's view of the page: [width, height].
function getScreenSize()
{
	return [window.innerWidth, window.innerHeight];
}
