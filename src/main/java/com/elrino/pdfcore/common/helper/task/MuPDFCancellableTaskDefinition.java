/*
 * Ties a background task to a MuPDFCore cookie created at construction. The final doInBackground
 * hands that cookie to the subclass's overload, and doCancel aborts it so that cancellation
 * reaches work using the cookie.
 */
package com.elrino.pdfcore.common.helper.task;

import com.elrino.pdfcore.MuPDFCore;

public abstract class MuPDFCancellableTaskDefinition<Params, Result> implements
        CancellableTaskDefinition<Params, Result> {
    private MuPDFCore.Cookie cookie;

    @Override
    public final Result doInBackground(final Params... params) {
        return doInBackground(cookie, params);
    }

    public abstract Result doInBackground(final MuPDFCore.Cookie cookie, final Params... params);

    public MuPDFCancellableTaskDefinition(final MuPDFCore core) {
        cookie = core.new Cookie();
    }

    public void doCancel() {
        if (cookie == null)
            return;
        cookie.abort();
    }

    public void doCleanup() {
    }
}
