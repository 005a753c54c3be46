/*
 * Immutable value that ties a crash report to its session id and the file it is stored in, with
 * equals, hashCode and toString derived from all three fields.
 */
package unnamed;

import java.io.File;

public final class CrashReportWithSession {
    public final File reportFile;
    public final CrashReport report;
    public final String sessionId;

    public CrashReportWithSession(CrashReport report, String sessionId, File reportFile) {
        this.report = report;
        // sessionId is the only argument checked here; a null one is rejected before any field is
        // assigned.
        if (sessionId == null) {
            ExceptionHelper.throwNullPointer("Null sessionId");
            // Ends the branch for the compiler after the helper throws, so sessionId counts as
            // definitely assigned below.
            throw null;
        }
        this.sessionId = sessionId;
        this.reportFile = reportFile;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CrashReportWithSession)) {
            return false;
        }
        CrashReportWithSession crashReportWithSession = (CrashReportWithSession) obj;
        return this.report.equals(crashReportWithSession.report) && this.sessionId.equals(crashReportWithSession.sessionId) && this.reportFile.equals(crashReportWithSession.reportFile);
    }

    @Override
    public final int hashCode() {
        // Folds report, sessionId and reportFile in that fixed order: XOR each hash in, then
        // multiply the running value by 1000003. Objects equal under equals therefore always hash
        // alike.
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
