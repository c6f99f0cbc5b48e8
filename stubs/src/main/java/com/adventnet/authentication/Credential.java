/* Stand-in for the maker's authentication framework: the signed-in user's credential. */
package com.adventnet.authentication;

public class Credential implements java.io.Serializable {
}
