/*
 * Combines a list of predicates into one that holds only when every component holds. Components
 * are checked in list order, and checking stops at the first failure, so later components are not
 * called; an empty list gives true. Equality and hash depend only on the component list, and
 * toString hands formatting to a helper with the label "and".
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate implements Predicate, Serializable
{
    private final List components;
    private static final long serialVersionUID = 0L;

    public AndPredicate(List components)
    {
        // The list is stored as given, so changing it later changes what apply checks.
        this.components = components;
    }

    @Override
    public final boolean apply(Object input)
    {
        for (int index = 0; index < this.components.size(); ++index)
        {
            if (!((Predicate) this.components.get(index)).apply(input))
            {
                return false;
            }
        }

        return true;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other instanceof AndPredicate)
        {
            AndPredicate that = (AndPredicate) other;
            return this.components.equals(that.components);
        } else
        {
            return false;
        }
    }

    @Override
    public final int hashCode()
    {
        // Adds a fixed constant to the list's hash, so equal component lists still give equal
        // hashes, as equals requires.
        return this.components.hashCode() + 306654252;
    }

    @Override
    public final String toString()
    {
        return Predicates.b(this.components, "and");
    }
}
