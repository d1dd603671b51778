/*
 * Kinds of physics bodies, stored as body user data and compared by identity. fromInteger maps 0
 * to SIDE_WALL, 1 to TOP_WALL and anything else to UNKNOWN, which is not the ordinal order.
 */
package com.welbelor.apps.breakoutgdx.helper;

/**
 * ContactType -
 */
public enum ContactType
{
    TOP_WALL, SIDE_WALL, BALL, PADDLE, BRICK, UNKNOWN;

    public static ContactType fromInteger(int intValue)
    {
        ContactType retVal = null;

        switch (intValue)
        {
        case 0:
            retVal = SIDE_WALL;
        break;
        case 1:
            retVal = TOP_WALL;
        break;
        default:
            retVal = UNKNOWN;
        break;
        }

        return retVal;
    }

}
