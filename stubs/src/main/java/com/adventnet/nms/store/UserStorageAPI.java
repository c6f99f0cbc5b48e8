/*
 * Stand-in for the network management platform's store (com.adventnet.nms.store), which no
 * registry serves: the API of user-defined storage (no member of it is used here).
 */
package com.adventnet.nms.store;

public class UserStorageAPI {
}
