/*
 * Checks CollectionToArrayKt.toArray against collections whose size() disagrees with their
 * iterator, so the result has to follow what the iterator actually yields and not the reported
 * size.
 */
package app.collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {
    /** A collection whose size() disagrees with what its iterator yields. */
    private static AbstractCollection<Object> lying(int reportedSize, Object... elements) {
        List<Object> list = Arrays.asList(elements);
        // Iteration comes from the fixed list while size() returns reportedSize, so any array
        // sized up front from size() is wrong.
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return list.iterator();
            }

            @Override
            public int size() {
                return reportedSize;
            }
        };
    }

    @Test
    public void growsWhenTheIteratorYieldsMore() {
        // A reported size of 2 with five elements must still give all five in order, so the result
        // has to grow past its first sizing.
        assertArrayEquals(new Object[] {1, 2, 3, 4, 5}, CollectionToArrayKt.toArray(lying(2, 1, 2, 3, 4, 5)));
        assertArrayEquals(new String[] {"a", "b", "c"},
                CollectionToArrayKt.toArray(lying(1, "a", "b", "c"), new String[0]));
    }

    @Test
    public void trimsWhenTheIteratorYieldsFewer() {
        assertArrayEquals(new Object[] {1}, CollectionToArrayKt.toArray(lying(4, 1)));
        // Zero elements with a reported size of 3 must give an empty array, not three nulls.
        assertArrayEquals(new Object[0], CollectionToArrayKt.toArray(lying(3)));
    }

    @Test
    public void fillsTheCallersArrayAndMarksTheEnd() {
        String[] array = {"x", "x", "x", "x"};
        // The caller's four-slot array holds both elements, so that same array is returned; slot 2
        // gets null as the end marker and slot 3 keeps its old x.
        assertSame(array, CollectionToArrayKt.toArray(lying(2, "a", "b"), array));
        assertArrayEquals(new String[] {"a", "b", null, "x"}, array);
        // Even with no elements, index 0 of the caller's array is overwritten with null.
        assertNull(CollectionToArrayKt.toArray(lying(0), array)[0]);
    }
}
