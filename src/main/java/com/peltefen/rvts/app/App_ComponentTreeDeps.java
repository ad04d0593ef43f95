/*
 * Declares an empty final class with no members, state or behavior.
 */
package com.peltefen.rvts.app;

public final class App_ComponentTreeDeps {

}
