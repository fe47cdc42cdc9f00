// Stands in for the maker's JSON data loader library (japper): what to load (asset and remote
// JSON paths, response class) and how to merge it.
package lib.shared.japper.loader;

import lib.shared.japper.mapper.combine.Combiner;

public final class JapperRequest<T, R> {
    private final Class<T> responseClass;
    private final String assetJsonPath;
    private final String remoteJsonPath;
    private final Combiner<T, R> combiner;

    private JapperRequest(Builder<T, R> builder) {
        this.responseClass = builder.responseClass;
        this.assetJsonPath = builder.assetJsonPath;
        this.remoteJsonPath = builder.remoteJsonPath;
        this.combiner = builder.combiner;
    }

    public Class<T> getResponseClass() {
        return responseClass;
    }

    public String getAssetJsonPath() {
        return assetJsonPath;
    }

    public String getRemoteJsonPath() {
        return remoteJsonPath;
    }

    public Combiner<T, R> getCombiner() {
        return combiner;
    }

    public static final class Builder<T, R> {
        private final Class<T> responseClass;
        private String assetJsonPath = "";
        private String remoteJsonPath = "";
        private Combiner<T, R> combiner;

        public Builder(Class<T> responseClass) {
            this.responseClass = responseClass;
        }

        public Builder<T, R> assetJsonPath(String path) {
            this.assetJsonPath = path;
            return this;
        }

        public Builder<T, R> remoteJsonPath(String path) {
            this.remoteJsonPath = path;
            return this;
        }

        public Builder<T, R> combineMapper(Combiner<T, R> combiner) {
            this.combiner = combiner;
            return this;
        }

        public JapperRequest<T, R> build() {
            return new JapperRequest<>(this);
        }
    }
}
