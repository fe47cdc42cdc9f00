// Stands in for the maker's JSON data loader library (japper): merges the asset and remote responses.
package lib.shared.japper.mapper.combine;

import com.elvalia.japperlib.data.Status;

public interface Combiner<T, R> {
    /** lhs is the asset response, rhs the remote one; either may be null. */
    R combine(T lhs, T rhs, Status status);
}
