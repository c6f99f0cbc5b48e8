/* Loaded by the header of every page, which calls nothing from it: its unparsed-records callout is
   placed by the header itself, with getObj, findPosX and findPosY of dynlayer.js. */
