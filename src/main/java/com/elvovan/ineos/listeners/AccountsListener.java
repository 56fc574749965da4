package com.elvovan.ineos.listeners;

/*
 * Listens to whether accounts have been loaded or not
 */
public interface AccountsListener {

    /**
     * A single callback carries both outcomes, so implementers must branch on the flag.
     */
    void accountLoaded(boolean accountsLoaded);
}
