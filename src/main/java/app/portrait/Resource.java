/*
 * Wraps a value with a load status and an optional error. Values are built through the companion's
 * factories for error, loading and success, and read back through getters and status predicates.
 * Only createError can attach an error; loading and success always carry a null error.
 */
package app.portrait;

import com.elvalia.portraitlib.Status;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Resource<T> {
    public static final Companion companion = new Companion(null);
    public final T data;
    public final Throwable error;
    public final Status status;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The error is required here, while data may still accompany it, for example stale content
         * shown with the failure.
         */
        public final <T> Resource<T> createError(T data, Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new Resource<>(Status.ERROR, data, error, null);
        }

        public final <T> Resource<T> createLoading(T data) {
            // Mask 4 discards the error argument, which is null anyway, so loading results never
            // carry an error.
            return new Resource<>(Status.LOADING, data, null, 4, null);
        }

        public final <T> Resource<T> createSuccess(T data) {
            return new Resource<>(Status.SUCCESS, data, null, 4, null);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public Resource(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    @SuppressWarnings("unchecked")
    public Resource(Status status, Object data, Throwable error, DefaultConstructorMarker marker) {
        this(status, (T) data, error);
    }

    // Bit 4 of the mask drops the error argument
    @SuppressWarnings("unchecked")
    public Resource(Status status, Object data, Throwable error, int mask, DefaultConstructorMarker marker) {
        // The cast is unchecked, so a data value of the wrong type only fails later where it is
        // read as T.
        this(status, (T) data, (mask & 4) != 0 ? null : error);
    }

    public final T getData() {
        return this.data;
    }

    public final Throwable getError() {
        return this.error;
    }

    public final Status getStatus() {
        return this.status;
    }

    public final boolean isError() {
        // Compares the enum by identity; exactly one of the three predicates holds for ERROR,
        // LOADING or SUCCESS.
        return this.status == Status.ERROR;
    }

    public final boolean isLoading() {
        return this.status == Status.LOADING;
    }

    public final boolean isSuccess() {
        return this.status == Status.SUCCESS;
    }
}
