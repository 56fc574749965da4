/*
 * Empty class with no fields or methods, so an instance carries no data.
 */
package com.elvovan.ineos.models;

public class CreateShipmentModel {
}
