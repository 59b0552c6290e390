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
	private final T invoker;

	/** The invoker calls, in phase order, every listener registered at the time of the call. */
	public Event(Function<List<T>, T> invokerFactory) {
		phases.put(DEFAULT_PHASE, new ArrayList<>());
		invoker = invokerFactory.apply(new java.util.AbstractList<>() {
			private List<T> all() {
				List<T> all = new ArrayList<>();
				phases.values().forEach(all::addAll);
				return all;
			}

			@Override public T get(int index) { return all().get(index); }
			@Override public int size() { return all().size(); }
		});
	}

	public T invoker() {
		return invoker;
	}

	public void register(T listener) {
		register(DEFAULT_PHASE, listener);
	}

	public void register(class_2960 phase, T listener) {
		phases.computeIfAbsent(phase, ignored -> new ArrayList<>()).add(listener);
	}

	/** Moves the later phase, with its listeners, behind the first one. */
	public void addPhaseOrdering(class_2960 first, class_2960 second) {
		phases.computeIfAbsent(first, ignored -> new ArrayList<>());
		List<T> moved = phases.remove(second);
		phases.put(second, moved == null ? new ArrayList<>() : moved);
	}
}
