/*
 * Tests the category contract on two enums: the built-in root categories and a nested test enum
 * whose parents form a chain. It checks codes, reasons, error type and fatality of root entries.
 * It checks that isA holds for a category and its ancestors but not for siblings, descendants or
 * another enum's constants. It checks that iterating a hierarchy visits the root first and ends at
 * the category itself.
 */
package io.confluent.flink.errors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.junit.jupiter.api.Test;

class ErrorCategoryTest {

    /** A category enum with a parent chain and a mitigation, which no root category has. */
    enum TestCategory implements ErrorCategory {
        /**
         * ROOT alone has a mitigation. CHILD and SIBLING share ROOT as parent, and GRANDCHILD sits
         * under CHILD, giving a three-level chain plus a side branch.
         */
        ROOT(null, "Try again."),
        CHILD(ROOT, null),
        SIBLING(ROOT, null),
        GRANDCHILD(CHILD, null);

        private final ErrorHierarchy hierarchy;
        @Nullable private final String mitigation;

        /**
         * A parent must be declared above its child, since an enum constant cannot name a later
         * constant in its arguments.
         */
        TestCategory(@Nullable TestCategory parent, @Nullable String mitigation) {
            this.hierarchy = new ErrorHierarchy(this, parent);
            this.mitigation = mitigation;
        }

        @Override
        public int getCode() {
            // Codes run 9000 to 9003 by declaration order, so reordering constants changes the
            // 9000 expected in the exception test.
            return 9000 + ordinal();
        }

        @Override
        public String getReason() {
            // The reason is the constant's name, which is why ROOT's message starts with "ROOT
            // (9000)".
            return name();
        }

        @Nullable
        @Override
        public String getMitigation() {
            return mitigation;
        }

        @Override
        public ErrorHierarchy getHierarchy() {
            return hierarchy;
        }

        @Override
        public boolean isFatal() {
            return false;
        }

        @Override
        public ErrorType getErrorType() {
            // Every test constant is a non-fatal USER error.
            return ErrorType.USER;
        }
    }

    private static List<ErrorCategory> walk(ErrorCategory category) {
        // Collects the hierarchy in the order its forEach yields categories.
        final List<ErrorCategory> visited = new ArrayList<>();
        category.getHierarchy().forEach(visited::add);
        return visited;
    }

    @Test
    void rootCategoriesAreCataloguedAsRootsOfThemselves() {
        final RootErrorCategory key = RootErrorCategory.SERIALIZATION_ERROR_KEY;
        // Serialization key and value categories take codes 2000 and 2001; the connection category
        // takes 3000.
        assertEquals(2000, key.getCode());
        assertTrue(key.getReason().startsWith("General serialization error"));
        assertEquals(ErrorType.USER, key.getErrorType());
        assertTrue(key.isFatal());
        assertEquals(2001, RootErrorCategory.SERIALIZATION_ERROR_VALUE.getCode());

        final RootErrorCategory connection = RootErrorCategory.SCHEMA_REGISTRY_CONNECTION_ERROR;
        assertEquals(3000, connection.getCode());
        assertEquals(ErrorType.SYSTEM, connection.getErrorType());
        assertFalse(connection.isFatal());

        // A root category has no parent, is a kind of itself only, and its hierarchy walk yields
        // just itself.
        assertNull(key.getParent());
        assertTrue(key.isA(key));
        assertFalse(key.isA(RootErrorCategory.SERIALIZATION_ERROR_VALUE));
        assertEquals(List.of(connection), walk(connection));
    }

    @Test
    void hierarchyHoldsAncestorsButNotSiblingsOrDescendants() {
        final TestCategory grandchild = TestCategory.GRANDCHILD;
        assertEquals(TestCategory.CHILD, grandchild.getParent());
        assertEquals(TestCategory.ROOT, TestCategory.CHILD.getParent());
        assertTrue(grandchild.isA(grandchild));
        assertTrue(grandchild.isA(TestCategory.CHILD));
        assertTrue(grandchild.isA(TestCategory.ROOT));
        assertFalse(grandchild.isA(TestCategory.SIBLING));
        assertFalse(TestCategory.CHILD.isA(grandchild));
        // Ancestors come first, from the root down, and the category itself comes last.
        assertEquals(
                List.of(TestCategory.ROOT, TestCategory.CHILD, TestCategory.GRANDCHILD),
                walk(grandchild));
    }

    @Test
    void categoryOfAnotherClassIsNeverInTheHierarchy() {
        // Same ordinal 0 on both sides: only the class tells them apart.
        assertFalse(TestCategory.ROOT.isA(RootErrorCategory.SERIALIZATION_ERROR_KEY));
        // Checked from both sides, so neither enum's isA accepts the other's constant.
        assertFalse(RootErrorCategory.SERIALIZATION_ERROR_KEY.isA(TestCategory.ROOT));
    }
}
