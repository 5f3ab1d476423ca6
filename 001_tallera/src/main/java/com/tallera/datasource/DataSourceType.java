/*
 * Lists the three data source keys that a method can be tagged with.
 */
package com.tallera.datasource;

public enum DataSourceType {

    main,
    second,
    third
}
