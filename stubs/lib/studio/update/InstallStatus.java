// Stand-in for the update library's InstallStatus (lib.studio.update): the state of an in-app update
// (codes as Play's InstallStatus).
package lib.studio.update;

public final class InstallStatus {
    public static final int DOWNLOADING = 2;
    public static final int DOWNLOADED = 11;
    public static final int FAILED = 5;

    private final int status;

    public InstallStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isDownloaded() {
        return status == DOWNLOADED;
    }
}
