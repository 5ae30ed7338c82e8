/*
 * Runtime exception whose message can be a pattern filled in lazily. withArgs stores arguments,
 * and getMessage formats the stored pattern with them through MessageFormatUtil, or returns it
 * unchanged when none were given.
 */
package app.format;

import com.itextpdf.commons.utils.MessageFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FormatException extends RuntimeException {
    public FormatException(String detailMessage) {
        super(detailMessage);
    }

    private List<Object> args;

    protected Object[] toArray() {
        Object[] argArray = new Object[args.size()];
        for (int i = 0; i < args.size(); i++) {
            argArray[i] = args.get(i);
        }
        return argArray;
    }

    public FormatException withArgs(Object... args) {
        // Each call replaces earlier arguments and returns this so it can be chained after new;
        // for example, pattern "Bad {0}" with 7 reads "Bad 7".
        Collections.addAll(this.args = new ArrayList<>(), args);
        return this;
    }

    @Override
    public String getMessage() {
        return args == null || args.size() == 0
                ? super.getMessage()
                : MessageFormatUtil.format(super.getMessage(), toArray());
    }

    public FormatException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
