/*
 * Builds small parameter and wrapper objects, turning pairs of ints into comma-joined strings.
 */
package com.tencent.qapmsdk;

public class TraceObjectFactory {

    /**
     * createIntPair(1, 2, 3, 4) gives key "1,2" and value "3,4"; there is no padding, and negative
     * numbers keep their sign, as in "-1,2".
     */
    public static IntPairParams createIntPair(int firstInt,int secondInt,int thirdInt,int fourthInt){
        String key = firstInt+","+secondInt;
        String value = thirdInt+","+fourthInt;
        return new IntPairParams(key,value);
    }
    public static RequestWrapper createRequestWrapper(RequestSource requestSource){
        return new RequestWrapper(requestSource);
    }
    /**
     * The first two ints form the key and the next two the value, while count passes through
     * unchanged.
     */
    public static RangeWithCountParams createRangeWithCount(int startX,int startY,int endX,int endY,int count){
        String key = startX+","+startY;
        String value = endX+","+endY;
        return new RangeWithCountParams(key,value,count);
    }

    public static ResponseWrapper createResponseWrapper(TransitionMode transitionMode) {
        return new ResponseWrapper(transitionMode);
    }
    /**
     * Ints are taken in pairs: (startX, startY) and (endX, endY) form the start key and value, the
     * next four form the end key and value, and fifthInt0 passes through as is.
     */
    public static FullRangeParams createFullRange(int startX,int startY,int endX,int endY,int firstInt,int secondInt,
                                           int thirdInt,int fourthInt,int fifthInt0) {
        String startKey = startX + "," + startY;
        String startValue = endX + "," + endY;
        String endKey = firstInt + "," + secondInt;
        String endValue = thirdInt + "," + fourthInt;

        return new FullRangeParams(startKey,startValue,endKey,endValue,fifthInt0);
    }
    /**
     * Uses the same pairing as createFullRange, without the trailing value.
     */
    public static RangeQuadParams createRangeQuad(int startX,int startY,int endX,int endY,int firstInt,int secondInt,
                                           int thirdInt,int fourthInt) {
        String startKey = startX + "," + startY;
        String startValue = endX + "," + endY;
        String endKey = firstInt + "," + secondInt;
        String endValue = thirdInt + "," + fourthInt;
        return new RangeQuadParams(startKey,startValue,endKey,endValue);
    }
    public static SingleValueParams createSingle(int value){
        return new SingleValueParams(value);
    }
}
