/* Loaded by the alert profiles page, which calls nothing from it. */
