package com.elvovan.ineos;

/**
 * A dummy class which is never used at runtime. It exists to trigger the Data Binding annotation
 * processor.
 */
public class DataBindingTriggerClass {
}
