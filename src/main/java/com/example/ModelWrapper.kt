/*
 * Wraps a single VinKitResponse as a read-only model property.
 */
package com.example

class ModelWrapper(val model: VinKitResponse) {
}
