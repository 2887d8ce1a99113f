package org.chromium.mojom.shell.mojom;

import org.chromium.mojo.bindings.Interface;

/**
 * Connector interface. Only requests for it pass through these files, so it has no manager here.
 */
public interface Connector extends Interface {
}
