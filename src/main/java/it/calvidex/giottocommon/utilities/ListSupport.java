/*
 * Static helpers for lists: parsing, null and empty handling, mapping, searching, comparing, and
 * converting to maps and arrays. The search helpers throw GiottoValidationException when nothing
 * matches. FluentList builds an ArrayList through chained add calls. isNotEmpty returns an
 * ExecuteElse whose supplier is called only when the list is empty.
 */
package it.calvidex.giottocommon.utilities;

import it.calvidex.giottocommon.model.GiottoValidationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.lang.NonNull;

public abstract class ListSupport {

	private ListSupport() {
	}

	/**
	 * Succeeds only if every comma-separated part is digits after trimming. "1, 2,x" splits into
	 * three parts but only two pass, so the result is empty. An empty string splits into one empty
	 * part, so that result is empty too. Trailing empty parts are dropped by split, so "1,2,"
	 * gives [1, 2]. A part too long to fit a long throws NumberFormatException.
	 */
	public static Optional<List<Long>> toListOfLongOrEmptyIsNotValid(String numbers) {
		String[] splitNumbers = numbers.split(",");
		List<Long> result = Stream.of(splitNumbers).map(e -> e.trim()).filter(e -> StringSupport.isNumber(e)).map(v -> Long.valueOf(v))
				.collect(Collectors.toList());
		return splitNumbers.length == result.size() ? Optional.of(result) : Optional.empty();
	}

	public static <T> List<T> isEmptyToNull(List<T> target) {
		return (isEmptyOrNull(target) ? null : target);
	}

	public static <T> boolean isEmptyOrNull(List<T> target) {
		return target == null || target.isEmpty();
	}

	/**
	 * Each source element needs some matching target element, so an empty source gives true.
	 * Duplicates in the source may all match the same target element.
	 */
	public static <S, T> Boolean allElementsPresent(List<S> source, List<T> target, BiFunction<S, T, Boolean> equals) {
		return source.stream().allMatch(sourceE -> 
			target.stream().anyMatch(targetE -> equals.apply(sourceE, targetE))
		);
	}

	public static <T> List<T> concat(List<T> s1, List<T> s2) {
		return Stream.concat(s1.stream(), s2.stream()).collect(Collectors.toList());
	}

	public static <E> Boolean elementPresent(List<E> source, Function<E, Boolean> filter) {
		return source.stream().anyMatch(filter::apply);
	}

	/**
	 * A null source gives an immutable empty list rather than null.
	 */
	public static <S, D> List<D> convertTo(List<S> source, Function<S, D> mapper) {
		if (source == null)
			return Collections.emptyList();
		return source.stream().map(mapper).collect(Collectors.toList());
	}

	public static <S, D> List<D> convertDistinctTo(List<S> source, Function<S, D> mapper) {
		if (source == null)
			return Collections.emptyList();
		return source.stream().map(mapper).distinct().collect(Collectors.toList());
	}

	/**
	 * The message names the filter's class, not the condition it tests.
	 */
	public static <E> E findElementWithOrThrow(List<E> source, Function<E, Boolean> filter) {
		return findElementWithOrThrow(source, filter, GiottoValidationException.ExceptionType.GENERIC_EXCEPTION.newInstance("Element not found with filter :" + filter.getClass()));
	}

	public static <E> E findElementWithOrThrow(List<E> source, Function<E, Boolean> filter,
			GiottoValidationException notFoundException) {
		// The same exception instance is thrown each time nothing matches.
		return source.stream().filter(filter::apply).findFirst().orElseThrow(() -> notFoundException);
	}

	public static interface ExecuteElse<T> {
		List<T> elseReturn(Supplier<List<T>> supplier);
	}

	public static <K, V, T> Map<K, V> toMap(List<T> target, Function<T, K> key, Function<T, V> value) {
		Map<K, V> toMap = new HashMap<>();
		target.forEach(e -> toMap.put(key.apply(e), value.apply(e)));
		return toMap;
	}

	/**
	 * Sorts both arguments in place, so the caller's lists are reordered, and unmodifiable lists
	 * cannot be passed. Duplicates count, so [1, 1, 2] and [1, 2, 2] differ.
	 */
	public static <E extends Comparable> Boolean sameElement(List<E> listSource, List<E> listTarget) {
		Collections.sort(listSource);
		Collections.sort(listTarget);
		return listSource.equals(listTarget);
	}

	public static <T, E extends Comparable> Boolean sameElement(List<T> listSource, List<E> listTarget,
			Function<T, E> convert) {
		// Only the converted copy is new. listTarget is still sorted in place.
		List<E> convertedList = listSource.stream().map(convert).collect(Collectors.toList());
		return sameElement(convertedList, listTarget);
	}
	
	public static <T> List<T> toList(@NonNull Collection<T> source){
		return new ArrayList<>(source);
	}
	
	public static <T> List<T> toList(Optional<T> item){
		// A present value gives a fixed-size one-element list, and an empty Optional gives an
		// immutable empty list.
		return item.map(element -> Arrays.asList(element)).orElse(Collections.emptyList());
	}

	/**
	 * Wraps an ArrayList and returns it uncopied from toList, so later adds show in lists already
	 * returned.
	 */
	public static class FluentList<T> {

		private List<T> list;

		private FluentList(List<T> list) {
			this.list = list;
		}

		public static <T> FluentList<T> of(T item) {
			return FluentList.<T>newInstance().add(item);
		}

		public static <T> FluentList<T> newInstance() {
			return new FluentList<T>(new ArrayList<>());
		}

		public FluentList<T> add(T item) {
			this.list.add(item);
			return this;
		}
		
		public FluentList add(Collection<T> items) {
			this.list.addAll(items);
			return this;
		}

		public List<T> toList() {
			return this.list;
		}

	}

	/**
	 * The emptiness check and the supplier call happen only when elseReturn runs. A non-empty
	 * target is returned as is, and a null target throws.
	 */
	public static <T> ExecuteElse<T> isNotEmpty(List<T> target) {
		return supplier -> target.isEmpty() ? supplier.get() : target;
	}

	public static String[] toArray(List<String> target) {
		return target.toArray(new String[0]);
	}

}
