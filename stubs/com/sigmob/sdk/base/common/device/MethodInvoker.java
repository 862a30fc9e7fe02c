// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: its reflection helper: calls a public method without arguments.
package com.sigmob.sdk.base.common.device;

public class MethodInvoker {
    private final Object target;
    private final String methodName;

    public MethodInvoker(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    public Object execute() throws Exception {
        return target.getClass().getMethod(methodName).invoke(target);
    }
}
