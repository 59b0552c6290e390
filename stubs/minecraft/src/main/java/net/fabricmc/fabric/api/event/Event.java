// Stand-in for Fabric API's Event: listeners grouped in ordered phases, called through one invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;

public final class Event<T> {
	public static final class_2960 DEFAULT_PHASE = new class_2960("fabric", "default");
	private final Map<class_2960, List<T>> phases = new LinkedHashMap<>();
	/** Every listener, in phase order; the invoker reads this list at each call. */
	private final List<T> ordered = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) {
		phases.put(DEFAULT_PHASE, new ArrayList<>());
		invoker = invokerFactory.apply(ordered);
	}

	private void reorder() {
		ordered.clear();
		phases.values().forEach(ordered::addAll);
	}

	public T invoker() {
		return invoker;
	}

	public void register(T listener) {
		register(DEFAULT_PHASE, listener);
	}

	public void register(class_2960 phase, T listener) {
		phases.computeIfAbsent(phase, ignored -> new ArrayList<>()).add(listener);
		reorder();
	}

	/** Moves the later phase, with its listeners, behind the first one. */
	public void addPhaseOrdering(class_2960 first, class_2960 second) {
		phases.computeIfAbsent(first, ignored -> new ArrayList<>());
		// Removing and re-adding puts the second phase at the very end of all phases, which can
		// undo earlier orderings; Fabric API sorts phases so that every ordering given holds.
		List<T> moved = phases.remove(second);
		phases.put(second, moved == null ? new ArrayList<>() : moved);
		reorder();
	}
}
