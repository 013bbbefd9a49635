package com.zalviren.carbon.model.event;

/**
 * Asks the event landing page to open a component: componentType is the component's type id.
 */
public class OpenComponentDetailEvent {

    private final int componentType;

    private final long componentId;

    public OpenComponentDetailEvent(int componentType, long componentId) {
        this.componentType = componentType;
        this.componentId = componentId;
    }

    public int getComponentType() {
        return componentType;
    }

    public long getComponentId() {
        return componentId;
    }
}
