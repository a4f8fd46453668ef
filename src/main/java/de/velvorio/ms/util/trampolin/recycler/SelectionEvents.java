package de.velvorio.ms.util.trampolin.recycler;

/**
 * Type of the selectionEvents binding variable: a SelectionDatabindingRecyclerAdapter hands
 * itself to each row under it, so layouts can reach the adapter that holds the selection.
 */
public interface SelectionEvents {
}
