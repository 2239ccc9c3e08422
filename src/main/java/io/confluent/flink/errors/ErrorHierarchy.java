/*
 * Stores, per enum constant, a bit set holding its own ordinal and every ancestor's ordinal.
 * contains tests a category with a class check plus one bit lookup, and iteration maps set bits
 * back to constants in ordinal order. The parent's hierarchy must already exist when a child is
 * built.
 */
package io.confluent.flink.errors;

import java.util.BitSet;
import java.util.Iterator;
import java.util.PrimitiveIterator;

import javax.annotation.Nullable;

import org.apache.flink.annotation.Confluent;

/**
 * Class that represents the entire hierarchy of an {@link ErrorCategory}.
 *
 * <p>The class uses the enum ordinals to efficiently determine subtype relations.
 */
@Confluent
public class ErrorHierarchy implements Iterable<ErrorCategory> {

    private final BitSet ordinals = new BitSet();

    private final ErrorCategory parent;

    private final Class<ErrorCategory> categoryClass;

    @SuppressWarnings("unchecked")
    public <T extends Enum<T> & ErrorCategory> ErrorHierarchy(T child, @Nullable T parent) {
        this.categoryClass = (Class<ErrorCategory>) (Class<?>) child.getClass();
        this.parent = parent;
        this.ordinals.set(child.ordinal());
        if (parent != null) {
            // Or-ing in the parent's full set makes ancestry transitive. For A(0) <- B(1) <- C(2),
            // the sets are A {0}, B {0,1} and C {0,1,2}.
            this.ordinals.or(parent.getHierarchy().ordinals);
        }
    }

    @Override
    public Iterator<ErrorCategory> iterator() {
        return new Iterator<>() {

            private final PrimitiveIterator.OfInt ordinalIterator = ordinals.stream().iterator();

            // values() is indexed by ordinal, so each set bit maps directly to its constant.
            private final ErrorCategory[] enumConstants = categoryClass.getEnumConstants();

            @Override
            public boolean hasNext() {
                return ordinalIterator.hasNext();
            }

            @Override
            public ErrorCategory next() {
                return enumConstants[ordinalIterator.next()];
            }
        };
    }

    @Nullable
    public ErrorCategory getParent() {
        return parent;
    }

    public boolean contains(ErrorCategory error) {
        // ordinal and type need to match
        if (error.getClass() != categoryClass) {
            return false;
        }

        // C.contains(A) is true but A.contains(C) is false. The class check above keeps an equal
        // ordinal from a different enum from matching.
        return ordinals.get(((Enum<?>) error).ordinal());
    }
}
