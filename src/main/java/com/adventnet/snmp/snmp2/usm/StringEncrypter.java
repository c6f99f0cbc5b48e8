/*
 * Reversibly scrambles byte arrays by applying four transforms in a random order: wrapping the
 * data in 9 random bytes on each side, adding 127 to every byte, rotating the whole array right by
 * 4 bits, and swapping the nibbles of each byte. encrypt draws a permutation of the action codes 1
 * to 4 from getOrder, applies the actions in that order and prepends the 4 order bytes to the
 * result. decrypt reads those bytes back and runs each inverse in reverse order. One Random
 * instance supplies both the order and the padding, so two encryptions of the same input normally
 * differ.
 */
package com.adventnet.snmp.snmp2.usm;

import java.util.Random;

/**
 * Simple reversible scrambling of byte arrays, using a random order of
 * padding, adding a number, rotating and swapping nibbles.
 */
class StringEncrypter
{
    /**
     * Number of random bytes placed before and after the data; removeRandomWords strips exactly
     * this many from each end, so the two must agree.
     */
    private final int PAD_LENGTH=9;
    /**
     * Added to every byte on encrypt and subtracted on decrypt. Byte arithmetic wraps modulo 256,
     * so 0xF0 + 127 stores 0x6F, and 0x6F - 127 restores 0xF0.
     */
    private final int SUB_NUM=127;

    private final Random random=new Random();

    /**
     * How many action codes getOrder picks, and so the length of the order header; decrypt
     * hard-codes the same 4.
     */
    private final int ACTIONS=4;
    /**
     * Action codes stored in the order header. They start at 1 so that the zero bytes of a fresh
     * order array never look like an already-chosen action in getOrder.
     */
    private final int RANDOM_WORDS=1;
    private final int ADDING_NUMBER=2;
    private final int ROTATING=3;
    private final int SWAP_NIBBLES=4;

    StringEncrypter(){}

    //Method for adding random words to the byte array passed to it
    //The length of the new byte array will be the initial length+PAD_LENGTH+PAD_LENGTH
    private byte[] addRandomWords(byte[] b)
    {
        // For a 5-byte input the result has 23 bytes, with the data at indexes 9 to 13.
        byte[] dummy = new byte[b.length+PAD_LENGTH+PAD_LENGTH];
        byte[] r = getRandomBytes();
        byte[] s = getRandomBytes();

        int count=0;

        for(int i=0;i<r.length;i++)
        {
            dummy[count++]=r[i];
        }
        for(int j=0;j<b.length;j++)
        {
            dummy[count++]=b[j];
        }
        for(int k=0;k<s.length;k++)
        {
            dummy[count++]=s[k];
        }
        return dummy;
    }

    /**
     * Adds num to each byte in place and lets it wrap; encrypt passes SUB_NUM and decrypt passes
     * -SUB_NUM, so the two cancel out.
     */
    private void addTheNumber(byte[] b,int num)
    {
        for(int i=0;i<b.length;i++)
        {
            b[i]+=num;
        }
    }

    /**
     * Expects the layout that encrypt produces: 4 order bytes followed by the scrambled data.
     * Order bytes outside 1 to 4 match no case and are skipped. The in-place steps work on the
     * copied array, so the caller's b is left unchanged.
     */
    byte[] decrypt(byte[] b)
    {
        byte[] mainArray=null;
        byte[] orders=new byte[4];
        System.arraycopy(b,0,orders,0,4);

        byte[] dummy = new byte[b.length-4];
        System.arraycopy(b,4,dummy,0,dummy.length);
        mainArray=dummy;
        // undo the actions in reverse order
        for(int k=orders.length-1;k>=0;k--)
        {
            switch (orders[k]&0xff)
            {
                case RANDOM_WORDS : mainArray=removeRandomWords(mainArray);
                break;
                case ADDING_NUMBER : addTheNumber(mainArray,-SUB_NUM);
                break;
                // A 4-bit left rotation exactly undoes rotateRight(b,4).
                case ROTATING : mainArray=rotateLeft(mainArray,4);
                break;
                case SWAP_NIBBLES : swapNibbles(mainArray);
                break;
            }
        }
        return mainArray;
    }

    /**
     * Output is the 4 order bytes plus the transformed data, 22 bytes longer than the input: 5
     * bytes in gives 27 out. addTheNumber and swapNibbles work in place, so if either runs before
     * addRandomWords or rotateRight has replaced b with a new array, the caller's array is
     * modified as well.
     */
    byte[] encrypt(byte[] b)
    {
        byte[] order=getOrder();
        for(int i=0;i<order.length;i++)
        {
            switch (order[i] & 0xff)
            {
                case RANDOM_WORDS : b=addRandomWords(b);
                break;
                case ADDING_NUMBER :addTheNumber(b,SUB_NUM);
                break;
                case ROTATING : b=rotateRight(b,4);
                break;
                case SWAP_NIBBLES : swapNibbles(b);
            }
        }

        // the order of actions is stored in front of the data
        byte[] dummy = new byte[b.length + order.length];
        int count=0;
        for(int i2=0;i2<order.length;i2++)
        {
            dummy[i2]=order[i2];
            count++;
        }
        for(int j=0;j<b.length;j++)
        {
            dummy[count++]=b[j];
        }
        return(dummy);
    }

    /**
     * Rejection sampling: each slot draws a value from 1 to 4 from the low byte of nextInt and
     * redraws while that value is already present. The result is therefore always a permutation of
     * 1 to 4, such as {3,1,4,2}.
     */
    private byte[] getOrder()
    {
        byte[] b=new byte[ACTIONS];
        for(int i=0;i<b.length;i++)
        {
            int num;
            do
            {
                num=((random.nextInt()&0xff)%ACTIONS)+1;
            }
            while(isTheNumberPresentInArray(b,num));
            {
                b[i]=(byte) (num&0xff);
            }
        }
        return b;
    }

    /**
     * Fills a new PAD_LENGTH-byte array from the shared Random.
     */
    private byte[] getRandomBytes()
    {
        byte[] b=new byte[PAD_LENGTH];
        random.nextBytes(b);
        return b;
    }

    /**
     * Linear scan that compares num as a byte; getOrder uses it to reject duplicate action codes.
     */
    private boolean isTheNumberPresentInArray(byte[] dummy,int num)
    {
        boolean isPresent=false;
        byte n=(byte) (num&0xff);
        for(int i=0;i<dummy.length;i++)
        {
            if(n==dummy[i])
            {
                isPresent=true;
                break;
            }
        }
        return isPresent;
    }

    /**
     * Hex dump of the first len bytes, with len clamped to oct.length. Each byte is written as two
     * lowercase hex digits followed by a space, and a newline is added before the 21st, 41st and
     * later bytes so each line holds 20 octets; {0x0A, 0xFF} gives "0a ff ".
     */
    String printOctets(byte[] oct, int len)
    {
        StringBuffer str = new StringBuffer();
        String octStr;
        int octet;
        int nLen = 20;
        int count = 0;

        if (oct.length < len)
        {
            len = oct.length;
        }

        for (int i=0; i < len; i++)
        {
            count++;
            if (count > nLen)
            {
                count = 1;
                str.append("\n");
            }

            octet = oct[i]&0xFF;
            octStr = Integer.toString(octet, 16);

            if (octStr.length() < 2)
            {
                octStr = new StringBuffer("0").append(octStr).toString();
            }
            str.append(new StringBuffer(String.valueOf(octStr)).append(" ").toString());
        }
        return str.toString();
    }

    /**
     * Drops the 9 padding bytes at each end, so the input must hold at least 18 bytes.
     */
    private byte[] removeRandomWords(byte[] b)
    {
        byte[] dummy=new byte[b.length-(PAD_LENGTH+PAD_LENGTH)];

        for (int i=0;i<dummy.length;i++)
        {
            dummy[i]=b[i+PAD_LENGTH];
        }
        return dummy;
    }

    /**
     * Returns a new array rotated left by r bits, treating the array as one bit string. It first
     * shifts by whole bytes (r/8), then by the remaining r%8 bits, carrying the top bits of each
     * next byte into the current one and wrapping the first byte's top bits into the last. With
     * r=4 only the bit step runs, so {0x41,0x23} becomes {0x12,0x34}.
     */
    private byte[] rotateLeft(byte[] b,int r)
    {
        byte[] dummy = new byte[b.length];
        for (int i=0;i<dummy.length;i++)
        {
            dummy[i]=b[i];
        }

        int div=r/8;

        if((div%b.length)!=0)
        {
            int k=(div%b.length);

            for(int j=0;j<dummy.length;j++)
            {
                dummy[j]=b[k++];
                if(k==b.length)
                k=0;
            }
        }

        int mod=(r%8);

        if(mod!=0)
        {
            // b0 keeps the first byte before the loop overwrites it, because the new last byte
            // needs the top bits of the original first byte.
            byte b0 = dummy[0];
            byte b1 = dummy[dummy.length-1];
            int bData= 0xff>>>mod;
            int unused=0xff-bData;

            for(int m=0;m<dummy.length-1;m++)
            {
                dummy[m]=(byte)(((dummy[m]&bData)<<mod)|((dummy[m+1]&unused)>>>(8-mod)));
            }
            dummy[dummy.length-1]=(byte)(((b1&bData)<<mod)|((b0&unused)>>>(8-mod)));
        }
        return dummy;
    }

    /**
     * Mirror of rotateLeft that rotates right by r bits; with r=4, {0x12,0x34} becomes
     * {0x41,0x23}.
     */
    private byte[] rotateRight(byte[] b,int r)
    {
        byte[] dummy = new byte[b.length];
        for (int i=0;i<dummy.length;i++)
            dummy[i]=b[i];

        int div=r/8;

        if((div%b.length)!=0)
        {
            int k=b.length-(div%b.length);

            for(int j=0;j<dummy.length;j++)
            {
                dummy[j]=b[k++];
                if(k==b.length)
                    k=0;
            }
        }

        int mod=(r%8);

        if(mod!=0)
        {
            byte b1 = dummy[dummy.length-1];
            int bData=(1<<mod)-1;
            int unused=0xff-bData;

            // Walks from the end downward so that dummy[m-1] is still unmodified when its low bits
            // move into dummy[m]. b1 saves the original last byte so it can wrap into dummy[0].
            for(int m=dummy.length-1;m>0;m--)
            {
                dummy[m]=(byte)(((dummy[m-1]&bData)<<(8-mod))|((dummy[m]&unused)>>>mod));
            }
            dummy[0]=(byte)(((dummy[0]&unused)>>>mod)|((b1&bData)<<(8-mod)));
        }
        return dummy;
    }

    /**
     * Swaps the high and low 4 bits of each byte in place, so 0xAB becomes 0xBA; applying it twice
     * restores the data.
     */
    private void swapNibbles(byte[] b)
    {
        for(int i=0;i<b.length;i++)
        {
            b[i]=(byte)(((b[i]&0xf0)>>>4)|((b[i]&0x0f)<<4));
        }
    }
}
