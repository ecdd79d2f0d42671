// Stand-in for the host's CLogger, on java.util.logging.
package org.fenlario.utils.logging;

import java.util.logging.Logger;

public class CLogger {
    private final Logger logger;

    public CLogger(String name) {
        logger = Logger.getLogger(name);
    }

    public void info(String msg) {
        logger.info(msg);
    }

    public void warn(String msg) {
        logger.warning(msg);
    }
}
