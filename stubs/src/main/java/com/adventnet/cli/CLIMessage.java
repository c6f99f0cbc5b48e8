/*
 * Stand-in for the maker's CLI library (com.adventnet.cli), which no registry serves: a command to
 * send, the prompts that end its reply, its timeout (ms, 0 = the session's), and the reply.
 */
package com.adventnet.cli;

public class CLIMessage {

    private String data;
    private String[] promptList;
    private int requestTimeout;
    private boolean partialResponse;

    public CLIMessage(String data) {
        this.data = data;
    }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public void setCLIPrompt(String prompt) { this.promptList = new String[] { prompt }; }

    public void setCLIPromptList(String[] promptList) { this.promptList = promptList; }

    public String[] getCLIPromptList() { return promptList; }

    public void setRequestTimeout(int requestTimeout) { this.requestTimeout = requestTimeout; }

    public int getRequestTimeout() { return requestTimeout; }

    public void setPartialResponse(boolean partialResponse) { this.partialResponse = partialResponse; }

    public boolean isPartialResponse() { return partialResponse; }

    private boolean promptEcho = true;
    private boolean commandEcho = true;

    /** Whether the reply keeps the prompt that ends it. */
    public void setPromptEcho(boolean promptEcho) { this.promptEcho = promptEcho; }

    public boolean isPromptEcho() { return promptEcho; }

    /** Whether the reply keeps the echoed command line that begins it. */
    public void setCommandEcho(boolean commandEcho) { this.commandEcho = commandEcho; }

    public boolean isCommandEcho() { return commandEcho; }
}
