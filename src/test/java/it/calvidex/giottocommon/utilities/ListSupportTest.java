/*
 * Covers ListSupport's static helpers for parsing id lists, handling null and empty lists,
 * comparing, transforming and searching lists, plus the FluentList builder.
 */
package it.calvidex.giottocommon.utilities;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.junit.jupiter.api.Test;

import it.calvidex.giottocommon.model.GiottoValidationException;
import it.calvidex.giottocommon.model.GiottoValidationException.ExceptionType;

class ListSupportTest {

	@Test
	void parsesCommaSeparatedIds() {
		// Spaces around items are tolerated and a trailing comma adds no element, but one
		// unparsable item such as x makes the whole result Optional.empty.
		assertEquals(Optional.of(List.of(1L, 2L, 3L)), ListSupport.toListOfLongOrEmptyIsNotValid(" 1, 2,3"));
		assertEquals(Optional.empty(), ListSupport.toListOfLongOrEmptyIsNotValid("1, 2,x"));
		assertEquals(Optional.of(List.of(1L, 2L)), ListSupport.toListOfLongOrEmptyIsNotValid("1,2,"));
	}

	@Test
	void handlesEmptyAndNull() {
		List<Integer> full = List.of(1);
		assertTrue(ListSupport.isEmptyOrNull(null));
		assertTrue(ListSupport.isEmptyOrNull(List.of()));
		assertFalse(ListSupport.isEmptyOrNull(full));
		assertNull(ListSupport.isEmptyToNull(List.of()));
		assertSame(full, ListSupport.isEmptyToNull(full));
		assertEquals(List.of(7), ListSupport.toList(Set.of(7)));
		assertEquals(List.of("a"), ListSupport.toList(Optional.of("a")));
		assertEquals(List.of(), ListSupport.toList(Optional.empty()));
		assertArrayEquals(new String[] { "a", "b" }, ListSupport.toArray(List.of("a", "b")));
	}

	@Test
	void isNotEmptyRunsTheSupplierOnlyForAnEmptyList() {
		List<Integer> full = List.of(1);
		// The supplier throws, so this proves it is not called for a non-empty list, and the same
		// instance comes back.
		assertSame(full, ListSupport.isNotEmpty(full).elseReturn(() -> { throw new AssertionError("supplier ran"); }));
		assertEquals(List.of(2), ListSupport.<Integer>isNotEmpty(List.of()).elseReturn(() -> List.of(2)));
	}

	@Test
	void comparesLists() {
		// Every source element needs a match in the target under the predicate; extra target
		// elements such as "3" do not matter.
		assertTrue(ListSupport.allElementsPresent(List.of(1, 2), List.of("3", "2", "1"), (s, t) -> s.toString().equals(t)));
		assertFalse(ListSupport.allElementsPresent(List.of(1, 4), List.of("1", "2"), (s, t) -> s.toString().equals(t)));
		assertTrue(ListSupport.elementPresent(List.of(1, 2), e -> e == 2));
		assertFalse(ListSupport.elementPresent(List.of(1, 2), e -> e == 3));
		assertTrue(ListSupport.sameElement(new ArrayList<>(List.of(3, 1, 2)), new ArrayList<>(List.of(2, 3, 1))));
		// Order is ignored, but a value present on only one side, here 2, makes the lists differ.
		assertFalse(ListSupport.sameElement(new ArrayList<>(List.of(1, 1)), new ArrayList<>(List.of(1, 2))));
		// The three-argument form maps the first list's strings to Integer before comparing, so
		// "2","1" matches 1,2.
		assertTrue(ListSupport.sameElement(List.of("2", "1"), new ArrayList<>(List.of(1, 2)), Integer::valueOf));
	}

	@Test
	void transformsLists() {
		assertEquals(List.of(1, 2, 3), ListSupport.concat(List.of(1), List.of(2, 3)));
		assertEquals(List.of("1", "2"), ListSupport.convertTo(List.of(1, 2), String::valueOf));
		assertEquals(List.of(), ListSupport.convertTo(null, String::valueOf));
		// Mapped values are kept once, in order of first appearance: 3 gives 1, 2 gives 0, and 5
		// and 4 repeat them, leaving [1, 0].
		assertEquals(List.of(1, 0), ListSupport.convertDistinctTo(List.of(3, 2, 5, 4), e -> e % 2));
		// On a duplicate key the later value wins: "a" and "c" both map to 1, and "c" is kept.
		assertEquals(Map.of(1, "c", 0, "b"), ListSupport.toMap(List.of("a", "b", "c"), s -> s.equals("b") ? 0 : 1, s -> s));
	}

	@Test
	void findsAnElementOrThrows() {
		assertEquals(2, ListSupport.findElementWithOrThrow(List.of(1, 2, 3), e -> e > 1));
		GiottoValidationException notFound = assertThrows(GiottoValidationException.class,
				() -> ListSupport.findElementWithOrThrow(List.of(1), e -> e > 1));
		// With no exception supplied, a missing match raises GENERIC_EXCEPTION; the three-argument
		// form throws the given instance itself.
		assertEquals(ExceptionType.GENERIC_EXCEPTION, notFound.getType());
		GiottoValidationException given = ExceptionType.NOT_FOUND_EXCEPTION.newInstance("no such id");
		assertSame(given, assertThrows(GiottoValidationException.class,
				() -> ListSupport.findElementWithOrThrow(List.of(1), e -> e > 1, given)));
	}

	@Test
	void buildsAListFluently() {
		// add takes either one element or a whole list and appends in call order.
		assertEquals(List.of(1, 2, 3, 4), ListSupport.FluentList.of(1).add(2).add(List.of(3, 4)).toList());
	}
}
