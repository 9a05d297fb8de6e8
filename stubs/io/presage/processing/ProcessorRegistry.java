/*
 * Stand-in for the ad SDK's processor registry. Its one processor is "ad".
 */
package io.presage.processing;

public final class ProcessorRegistry {

    private static final ProcessorRegistry INSTANCE = new ProcessorRegistry();

    private ProcessorRegistry() {
    }

    public static ProcessorRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * The processor of that type for the answer's key name; null for a type with no processor.
     */
    public static ResponseProcessor create(final String name, final String type) {
        if (!"ad".equals(type)) {
            return null;
        }
        return new AdProcessor(name);
    }

}
