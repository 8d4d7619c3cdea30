package model;

/**
 * The period a work report covers. Stored by ordinal in parcels.
 */
public enum ReportType {
    daily, weekly, monthly
}
