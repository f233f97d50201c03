// Stand-in for the Umeng social SDK's factory (com.umeng.socialize.controller.UMServiceFactory).
package com.umeng.socialize.controller;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out the social service of a descriptor.
 */
public final class UMServiceFactory {

    /** Services made so far, by descriptor. */
    private static final Map<String, UMSocialService> SERVICES = new HashMap<String, UMSocialService>();

    private UMServiceFactory() {
    }

    /**
     * @param descriptor name of the service
     * @return the one service of that name
     */
    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = SERVICES.get(descriptor);
        if (service == null) {
            service = new UMSocialService();
            SERVICES.put(descriptor, service);
        }
        return service;
    }
}
