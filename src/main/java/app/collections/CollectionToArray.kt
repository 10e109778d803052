package app.collections

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)

/**
 * Copies the elements of this collection into a new array, growing or trimming it
 * when the iterator yields a different number of elements than the reported size.
 */
public fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    // An empty collection returns the shared empty array without allocating.
    if (size == 0) return EMPTY_ARRAY
    val iterator = iterator()
    // The reported size can be stale, so the iterator decides whether anything is copied.
    if (!iterator.hasNext()) return EMPTY_ARRAY

    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        result[index++] = iterator.next()

        if (index >= result.size) {
            if (!iterator.hasNext()) return result
            // grow by half, capped near the maximum array size
            val capacityGrowth = (index * 3 + 1) ushr 1
            val newCapacity = if (capacityGrowth > index) capacityGrowth else {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                Int.MAX_VALUE - 2
            }
            result = result.copyOf(newCapacity)

        } else if (!iterator.hasNext()) {
            // Fewer elements than size: trim to the count actually read.
            return result.copyOf(index)
        }
    }
}

/**
 * Copies the elements of this collection into [array] when it is large enough,
 * otherwise into a new array of the same component type. When [array] is used and
 * has room left, the slot after the last element is set to null.
 */
@Suppress("UNCHECKED_CAST")
public fun <T> Collection<*>.toArray(array: Array<T>): Array<T> {
    val size = this.size
    if (size == 0) {
        // A non-empty caller array gets null at slot 0 to show that nothing was copied.
        if (array.isNotEmpty()) (array as Array<T?>)[0] = null
        return array
    }

    val iterator = iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) (array as Array<T?>)[0] = null
        return array
    }

    // Reuse the caller's array when it fits. Otherwise allocate reflectively so the element type
    // matches the caller's array.
    var fillableArray: Array<T> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>

    var index = 0
    while (true) {
        fillableArray[index++] = iterator.next() as T

        if (index >= fillableArray.size) {
            if (!iterator.hasNext()) return fillableArray
            // grow by half, capped near the maximum array size
            val capacityGrowth = (index * 3 + 1) ushr 1
            val newCapacity = if (capacityGrowth > index) capacityGrowth else {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                Int.MAX_VALUE - 2
            }
            fillableArray = fillableArray.copyOf(newCapacity) as Array<T>

        } else if (!iterator.hasNext()) {
            // In the caller's array, a null after the last element marks the end. A new array is
            // trimmed to the count read.
            return if (fillableArray === array) {
                (array as Array<T?>)[index] = null
                array
            } else fillableArray.copyOf(index) as Array<T>
        }
    }
}
