// Stands in for the maker's data loader module (also named JapperResult there): a status with
// optional data and error.
package app.modules.dataloader.response;

import com.elvalia.japperlib.data.Status;

public final class DataResponse<T> {
    private final Status status;
    private final T data;
    private final Throwable error;

    public DataResponse(Status status, T data, Throwable error) {
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public Status getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }

    public Throwable getError() {
        return error;
    }

    @Override
    public String toString() {
        return "DataResponse(status=" + status + ", data=" + data + ", error=" + error + ")";
    }
}
