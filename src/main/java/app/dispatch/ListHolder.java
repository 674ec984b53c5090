/*
 * Carries a public list of objects that other code reads alongside SQL text.
 */
package app.dispatch;

import java.util.List;

import app.support.SqlProgram;

public final class ListHolder implements SqlProgram {

    public List<Object> items;
}
