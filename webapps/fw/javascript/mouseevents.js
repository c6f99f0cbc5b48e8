/* The click being handled, as ev, for the handlers written for browsers without window.event (the
   header's unparsed-records callout stops its click with ev.stopPropagation()). Loaded by the header
   of every page. */
var ev = null;

// Each click is ev while the page's handlers take it (caught on its way down to them).
document.addEventListener("click", function(e) { ev = e; }, true);
